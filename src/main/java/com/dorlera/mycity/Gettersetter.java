/*
 * Plain mutable record of one business, every field a String that stays null until set, with no
 * checks on values. Detail_View fills the id, detailimage, three contacts, bname, owenername,
 * searchdisription and Address from a server answer. MyReview_adapter reads those fields back and
 * passes them to the detail screen. Fav_adapter reads adcontectfst, adcontectsecond and image.
 * Fields are package-private, so code in the same package can read them without the getters.
 */
package com.dorlera.mycity;

public class Gettersetter {
    String id;
    String detailimage;
    /**
     * First phone number shown on result rows and dialled from the detail screen.
     */
    String contectfirst;

    public String getSearchbussaddress() {
        return searchbussaddress;
    }

    public void setSearchbussaddress(String searchbussaddress) {
        this.searchbussaddress = searchbussaddress;
    }

    /**
     * Address and search fields have matching getters and setters; fields are declared between
     * accessors, not grouped at the top.
     */
    String searchbussaddress;

    public String getSearchid() {
        return searchid;
    }

    public void setSearchid(String searchid) {
        this.searchid = searchid;
    }

    String searchid;

    public String getSearchtag() {
        return searchtag;
    }

    public void setSearchtag(String searchtag) {
        this.searchtag = searchtag;
    }

    public String getSearchbussiness() {
        return searchbussiness;
    }

    public void setSearchbussiness(String searchbussiness) {
        this.searchbussiness = searchbussiness;
    }

    public String getSearchimage() {
        return searchimage;
    }

    public void setSearchimage(String searchimage) {
        this.searchimage = searchimage;
    }

    /**
     * Detail_View stores the business description here despite the search prefix, and
     * MyReview_adapter passes it on as business_description.
     */
    String searchdisription;
    String searchtag;

    String searchbussiness;
    String searchimage;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Capitalised field set through setAddress; the setter assigns it without this because the
     * parameter name differs in case.
     */
    String Address;

    public String getOwenername() {
        return owenername;
    }

    public void setOwenername(String owenername) {
        this.owenername = owenername;
    }

    String owenername;

    public String getContectthird() {
        return contectthird;
    }

    public void setContectthird(String contectthird) {
        this.contectthird = contectthird;
    }

    String contectthird;

    public String getAdcontectfst() {
        return adcontectfst;
    }

    public void setAdcontectfst(String adcontectfst) {
        this.adcontectfst = adcontectfst;
    }

    public String getAdcontectsecond() {
        return adcontectsecond;
    }

    public void setAdcontectsecond(String adcontectsecond) {
        this.adcontectsecond = adcontectsecond;
    }

    /**
     * Fav_adapter reads these two directly as fields as well as through the getters.
     */
    String adcontectfst;
    String adcontectsecond;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetailimage() {
        return detailimage;
    }

    public void setDetailimage(String detailimage) {
        this.detailimage = detailimage;
    }

    public String getContectfirst() {
        return contectfirst;
    }

    public void setContectfirst(String contectfirst) {
        this.contectfirst = contectfirst;
    }

    public String getContectsecond() {
        return contectsecond;
    }

    public void setContectsecond(String contectsecond) {
        this.contectsecond = contectsecond;
    }

    /**
     * Second phone number, paired with contectfirst on result rows.
     */
    String contectsecond;



    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    String bname;


    /**
     * Image address that Fav_adapter hands to Picasso; Detail_View records use detailimage
     * instead.
     */
    String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSearchdisription() {
        return searchdisription;
    }

    public void setSearchdisription(String searchdisription) {
        this.searchdisription = searchdisription;
    }


}
