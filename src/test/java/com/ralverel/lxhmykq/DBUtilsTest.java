/*
 * Runs DBUtils directly: two remotes saved, listed newest first, one updated in place and one
 * deleted.
 */
package com.ralverel.lxhmykq;

import static org.junit.Assert.assertEquals;

import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.Constants;
import com.ralverel.lxhmykq.utils.DBUtils;

import java.util.List;

import org.junit.Test;

public class DBUtilsTest extends AppTestCase {

    @Test
    public void storesListsNewestFirstUpdatesAndDeletes() throws Exception {
        DBUtils db = TestSupport.freshDb();
        Remote first = new Remote();
        first.setBrand("格力");
        first.setName("客厅");
        first.setRemote_type(Constants.REMOTE_TYPE_KONG_TIAO);
        db.saveRemote(first);
        // The pause keeps the two saves apart in time, since the later one is expected at the top
        // of the list.
        Thread.sleep(5);
        Remote second = new Remote();
        second.setBrand("美的");
        second.setName("卧室");
        second.setRemote_type(Constants.REMOTE_TYPE_DIAN_SHI);
        db.saveRemote(second);

        List<Remote> list = db.remoteList();
        assertEquals(2, list.size());
        assertEquals("卧室", list.get(0).getName());

        first.setStatus(1);
        db.updateRemote(first);
        // first is the older remote, so after the update it is found at index 1.
        assertEquals(1, db.remoteList().get(1).getStatus());

        db.deleteRemote(second);
        list = db.remoteList();
        assertEquals(1, list.size());
        // The ids are compared, so the object passed to saveRemote is expected to carry the id it
        // was stored under.
        assertEquals(first.getId(), list.get(0).getId());
    }
}
