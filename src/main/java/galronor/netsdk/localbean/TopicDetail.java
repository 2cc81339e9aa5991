/*
 * Serializable record describing one topic: title, abstract, id, object type with its description,
 * a price and six image URLs. Every field is a String with an unchecked getter and setter, so no
 * parsing, defaults or validation happen here.
 */
package galronor.netsdk.localbean;

import java.io.Serializable;

/**
 * Java serialization derives the class version from its shape here. Adding or removing a field
 * therefore stops previously serialized instances from reading back.
 */
public class TopicDetail implements Serializable {
	private String Abstracts;
	private String CoverUrl;
	/**
	 * The price is held as text, so any numeric use needs parsing by the caller, and null means it
	 * was never set.
	 */
	private String CurrentPrice;
	private String Id;
	private String ObjectType;
	private String ObjectTypeDescription;
	/**
	 * Five themed cover fields are split by device (Pad, Web) and place (Detail, Front, List).
	 * Only Web has a List variant, and CoverUrl is kept apart from them.
	 */
	private String ThematicPadDetailCover;
	private String ThematicPadFrontCover;
	private String ThematicWebDetailCover;
	private String ThematicWebFrontCover;
	private String ThematicWebListCover;
	private String Title;
	public String getAbstracts() {
		return Abstracts;
	}
	public String getCoverUrl() {
		return CoverUrl;
	}

	public String getCurrentPrice() {
		return CurrentPrice;
	}
	public String getId() {
		return Id;
	}

	public String getObjectType() {
		return ObjectType;
	}

	public String getObjectTypeDescription() {
		return ObjectTypeDescription;
	}

	public String getThematicPadDetailCover() {
		return ThematicPadDetailCover;
	}



	public String getThematicPadFrontCover() {
		return ThematicPadFrontCover;
	}



	public String getThematicWebDetailCover() {
		return ThematicWebDetailCover;
	}



	public String getThematicWebFrontCover() {
		return ThematicWebFrontCover;
	}



	public String getThematicWebListCover() {
		return ThematicWebListCover;
	}



	public String getTitle() {
		return Title;
	}



	public void setAbstracts(String abstracts) {
		Abstracts = abstracts;
	}



	public void setCoverUrl(String coverUrl) {
		CoverUrl = coverUrl;
	}



	public void setCurrentPrice(String currentPrice) {
		CurrentPrice = currentPrice;
	}



	public void setId(String id) {
		Id = id;
	}



	public void setObjectType(String objectType) {
		ObjectType = objectType;
	}



	public void setObjectTypeDescription(String objectTypeDescription) {
		ObjectTypeDescription = objectTypeDescription;
	}



	public void setThematicPadDetailCover(String thematicPadDetailCover) {
		ThematicPadDetailCover = thematicPadDetailCover;
	}



	public void setThematicPadFrontCover(String thematicPadFrontCover) {
		ThematicPadFrontCover = thematicPadFrontCover;
	}



	public void setThematicWebDetailCover(String thematicWebDetailCover) {
		ThematicWebDetailCover = thematicWebDetailCover;
	}



	public void setThematicWebFrontCover(String thematicWebFrontCover) {
		ThematicWebFrontCover = thematicWebFrontCover;
	}



	public void setThematicWebListCover(String thematicWebListCover) {
		ThematicWebListCover = thematicWebListCover;
	}



	public void setTitle(String title) {
		Title = title;
	}

	

}
