package org.cocos2dx.lib;

import java.io.Serializable;

/**
 * A daily message for CCNotifitionService. It travels from SmallApple to the service as a
 * Serializable Intent extra. mark is the hour of day (0–23) at which it is due; lastMark is the
 * hour in which it last fired or was re-armed, -1 (an hour that never comes) until then, so it
 * fires at its first matching hour, midnight included.
 */
public class NotificationMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String message;
	private long mark;
	private int id;
	private long lastMark = -1;

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public long getMark() {
		return mark;
	}
	public void setMark(long mark) {
		this.mark = mark;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getLastMark() {
		return lastMark;
	}
	public void setLastMark(long lastMark) {
		this.lastMark = lastMark;
	}
}
