/*
 * Maps one row of the xUtils table remote to an object for a saved remote. Annotated fields are
 * persisted columns. name_remark, item_type, remark and icon have no @Column, so they are not
 * stored and are either set by callers or recomputed by getters. getName_remark, getIcon and
 * getRemark derive their values from brand, name, remote_type and the per-type setting fields, and
 * write the result into the backing field before returning it.
 */
package com.ralverel.lxhmykq.model;

import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_DIAN_FENG_SHAN;
import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_DIAN_SHI;
import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_DIAO_DENG;
import static com.ralverel.lxhmykq.utils.Constants.REMOTE_TYPE_KONG_TIAO;

import android.text.TextUtils;

import com.ralverel.lxhmykq.R;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "remote")
public class Remote {

    /**
     * Primary key assigned by the database on insert; DBUtils.saveRemote uses saveBindingId to
     * copy it back, and DBUtils.deleteRemote matches rows on it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    //品牌
    @Column(name = "brand")
    private String brand;

    //名称
    @Column(name = "name")
    private String name;

    //品牌-名称
    private String name_remark;

    @Column(name = "remote_type")
    private int remote_type;

    /**
     * Not a column, so it reads 0 on an object loaded from the database until a caller sets it.
     */
    private int item_type;

    @Column(name = "status")
    private int status;

    //由remote_type及对应字段生成的描述文字
    private String remark;

    @Column(name = "wen_du")
    private int wen_du;

    @Column(name = "feng_xiang")
    private int feng_xiang;

    @Column(name = "feng_liang")
    private int feng_liang;

    @Column(name = "brightness")
    private int brightness;

    @Column(name = "volume")
    private int volume;

    @Column(name = "level")
    private int level;

    @Column(name = "open_status")
    private int open_status;

    @Column(name = "status_desc")
    private String status_desc;

    /**
     * Set to the current epoch milliseconds by DBUtils.saveRemote and used there to order
     * remoteList.
     */
    @Column(name = "create_time")
    private long create_time;

    private int icon;//图标资源id


    /**
     * Rebuilds the string on every call and caches it in name_remark: brand "A" and name "B" give
     * "A-B", and a null part prints as "null".
     */
    public String getName_remark() {
        return name_remark = brand + "-" + name;
    }

    /**
     * For remote_type 1 to 4 the matching mipmap id is stored and returned; any other type leaves
     * icon untouched, so the result is 0 on a fresh object or whatever an earlier call stored.
     */
    public int getIcon() {
        switch (remote_type) {
            case REMOTE_TYPE_KONG_TIAO:
                icon = R.mipmap.icon_kt;
                break;
            case REMOTE_TYPE_DIAO_DENG:
                icon = R.mipmap.icon_dd;
                break;
            case REMOTE_TYPE_DIAN_SHI:
                icon = R.mipmap.icon_ds;
                break;
            case REMOTE_TYPE_DIAN_FENG_SHAN:
                icon = R.mipmap.icon_fs;
                break;
        }
        return icon;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getWen_du() {
        return wen_du;
    }

    public void setWen_du(int wen_du) {
        this.wen_du = wen_du;
    }

    public int getFeng_xiang() {
        return feng_xiang;
    }

    public void setFeng_xiang(int feng_xiang) {
        this.feng_xiang = feng_xiang;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFeng_liang() {
        return feng_liang;
    }

    public void setFeng_liang(int feng_liang) {
        this.feng_liang = feng_liang;
    }

    public int getRemote_type() {
        return remote_type;
    }

    public void setRemote_type(int remote_type) {
        this.remote_type = remote_type;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds display text from the field that matters for remote_type. Type 1 with wen_du 26 and
     * status_desc "X" gives "26℃/X", or just "26℃" when status_desc is null or empty. Type 2 with
     * brightness 80 gives "亮度80%". Type 3 with volume 12 gives "声音12". Type 4 with level 3 gives
     * "风力3级". Other types return the previous remark unchanged.
     */
    public String getRemark() {
        switch (remote_type) {
            case REMOTE_TYPE_KONG_TIAO:
                remark = wen_du + "℃" + (TextUtils.isEmpty(status_desc) ? "" : "/" + status_desc);
                break;
            case REMOTE_TYPE_DIAO_DENG:
                remark = "亮度" + brightness + "%";
                break;
            case REMOTE_TYPE_DIAN_SHI:
                remark = "声音" + volume;
                break;
            case REMOTE_TYPE_DIAN_FENG_SHAN:
                remark = "风力" + level + "级";
                break;
        }
        return remark;
    }

    /**
     * A value set here lasts only for remote types outside 1 to 4; for those four, the next
     * getRemark call replaces it.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
