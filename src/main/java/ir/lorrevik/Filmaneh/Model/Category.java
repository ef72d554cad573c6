/*
 * Maps a category to OrmLite's Category table and builds one from a JSON object. A category may
 * point to a parent category through a foreign field, and when parsed from JSON that parent holds
 * only its Id.
 */
package ir.lorrevik.Filmaneh.Model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

@DatabaseTable(tableName = "Category")
public class Category {
	@DatabaseField(id = true, canBeNull = false)
	Integer Id;
	@DatabaseField(foreign = true, canBeNull = true, dataType = DataType.STRING_BYTES)
	Category Parent;
	@DatabaseField
	String Tite;

	public Category(){}
	
	public Category(Integer Id){
		this.Id = Id;
	}
	
	/**
	 * Each key is copied only when present and non-null. Any exception is swallowed, so the fields
	 * set so far remain and the rest stay null. For example, {"Id":3,"ParentId":1} gives Id 3, a
	 * null title and a parent holding only Id 1.
	 */
	public Category(JSONObject items) {
		try {
			if(items.has("Id") && !items.isNull("Id"))
				this.Id = items.getInt("Id");
			if(items.has("Title") && !items.isNull("Title"))
			
			this.Tite = items.getString("Title");
			if(items.has("ParentId") && !items.isNull("ParentId"))
			this.Parent = new Category(items.getInt("ParentId"));
		} catch (Exception e) {

		}
	}

	
	public Category(Integer id, Category parent, String tite) {
		Id = id;
		Parent = parent;
		Tite = tite;
	}

	public Integer getId() {
		return Id;
	}

	public void setId(Integer id) {
		Id = id;
	}

	public Category getParent() {
		return Parent;
	}

	public void setParent(Category parent) {
		Parent = parent;
	}

	public String getTite() {
		return Tite;
	}

	public void setTite(String tite) {
		Tite = tite;
	}

}
