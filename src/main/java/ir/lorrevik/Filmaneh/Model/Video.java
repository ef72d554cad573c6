/*
 * Holds one video as an ORMLite row of the Video table and builds it from one JSON item of a
 * server answer; the video list shows its Tite and Description and passes VideoId on when a row is
 * tapped.
 */
package ir.lorrevik.Filmaneh.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.lorrevik.Filmaneh.utils.Consts;

import org.json.JSONObject;

@DatabaseTable(tableName = "Video")
public class Video {
	/**
	 * Assigned by the database on insert, so a Video built from JSON keeps it null.
	 */
	@DatabaseField(generatedId = true)
	Integer Id;
	@DatabaseField
	String VideoId;
	@DatabaseField
	String Tite;
	@DatabaseField
	String Pic;
	@DatabaseField
	String Description;

	public Video() {
	}

	/**
	 * Reads the keys as Chanel(JSONObject) does: a missing or null key leaves its field null.
	 */
	public Video(JSONObject items) {
		// An exception at any key ends reading there and is swallowed, so the later fields stay
		// null and the constructor never throws.
		try {
			if (items.has(Consts.VideoId) && !items.isNull(Consts.VideoId))
				this.VideoId = items.getString(Consts.VideoId);
			if (items.has(Consts.Title) && !items.isNull(Consts.Title))
				this.Tite = items.getString(Consts.Title);
			if (items.has(Consts.Pic) && !items.isNull(Consts.Pic))
				this.Pic = items.getString(Consts.Pic);
			if (items.has(Consts.Description) && !items.isNull(Consts.Description))
				this.Description = items.getString(Consts.Description);
		} catch (Exception e) {

		}
	}

	public String getVideoId() {
		return VideoId;
	}

	public String getTite() {
		return Tite;
	}

	public String getDescription() {
		return Description;
	}

}
