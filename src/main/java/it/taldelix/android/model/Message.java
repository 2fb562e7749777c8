/*
 * Realm-stored message record that Gson fills from JSON, keyed by the server id; body and readed
 * are kept in the database, while selected exists only in memory.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Message extends RealmObject implements Serializable {

	/**
	 * Primary key taken from the JSON key id, so at most one stored row exists per id.
	 */
	@PrimaryKey
	@SerializedName("id")
    public String messageId;

	/**
	 * The JSON key is data; the value is kept as the raw string with no date parsing.
	 */
	@SerializedName("data")
	public String date;

	@SerializedName("preview")
	public String preview;

	@SerializedName("subject")
	public String subject;

    public String body;
	
	public boolean readed;

	/**
	 * Realm does not store this flag, so a message read back from the database always has it
	 * false.
	 */
	@Ignore
	public boolean selected;
	
	public Message() {}

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
