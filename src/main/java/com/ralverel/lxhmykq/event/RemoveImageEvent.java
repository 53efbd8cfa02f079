package com.ralverel.lxhmykq.event;

/**
 * Posted by FeedbackImgAdapter when an image's remove button is tapped. The position is the
 * adapter position, which counts the "add" placeholder at index 0 if present.
 */
public class RemoveImageEvent {

    private int position;

    public RemoveImageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
