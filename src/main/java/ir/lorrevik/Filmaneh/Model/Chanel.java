/*
 * Maps a channel to OrmLite's Chanel table, keyed by a string id. It can fill one from a JSON
 * object whose Id, Title, Pic and CatId keys feed its fields, and the category it gets is a
 * Category holding only that id.
 */
package ir.lorrevik.Filmaneh.Model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

@DatabaseTable(tableName = "Chanel")
public class Chanel {
	@DatabaseField(id = true, canBeNull = false)
	String ChanelId;
	@DatabaseField
	String Tite;
	@DatabaseField
	String Pic;
	@DatabaseField(foreign = true, canBeNull = true, dataType = DataType.STRING_BYTES)
	Category Category;
	
	public Chanel() {
	}
	
	/**
	 * An absent or null key leaves its field null. A thrown exception, such as a non-numeric
	 * CatId, ends parsing silently and keeps the fields already set.
	 */
	public Chanel(JSONObject items){
		try{
			if(items.has("Id") && !items.isNull("Id"))
				this.ChanelId = items.getString("Id");
			if(items.has("Title") && !items.isNull("Title"))
				this.Tite = items.getString("Title");
			if(items.has("Pic") && !items.isNull("Pic"))
				this.Pic = items.getString("Pic");
			if(items.has("CatId") && !items.isNull("CatId"))
				this.Category = new Category(items.getInt("CatId"));
		}catch(Exception e){
			
		}
	}

	public Category getCategory() {
		return Category;
	}

	public void setCategory(Category category) {
		Category = category;
	}

	public String getChanelId() {
		return ChanelId;
	}

	public void setChanelId(String chanelId) {
		ChanelId = chanelId;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public String getTite() {
		return Tite;
	}

	public void setTite(String tite) {
		Tite = tite;
	}

}
