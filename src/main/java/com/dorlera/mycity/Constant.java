/*
 * Shared request settings: a base address that every request path is appended to, the endpoint
 * names, and one process-wide list.
 */
package com.dorlera.mycity;

import java.util.ArrayList;

public class Constant {
    public  static  final String HOST = "http://cityguide.example/Api/";
    public  static  final  String  Baseurl = "http://assets.example/apps/citydir/uploads/advertisement/";

    public static  final String GETCATEGORY = "view_category";
    public static  final String GETCITY= "view_city";
    public static  final String GETADVERTIESMENT= "view_advertisement";


    public static final String  CITYID= "0";
    public static final String  CATEGORYID= "0";
    public  static  final String GETCONTACT = "view_business";
    /**
     * Detail_View appends a city id, a slash and a category id to this, so city "3" and category
     * "7" give HOST + "Searchbycityandcategory/3/7".
     */
    public static  final String SEARCHDETAIL = "Searchbycityandcategory/";
    public static  final String Seachbyquery = "Searchbytags/";



    /**
     * A raw list that lives for the whole process.
     */
    public static   ArrayList ContactObject = new ArrayList();


}
