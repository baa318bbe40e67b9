/*
 * Process-wide lists of business records that activities fill and adapters read; Detail_View
 * clears and refills Searchdetail on each search.
 */
package com.dorlera.mycity;

import java.util.ArrayList;

public class ContactListClass {
    //LISTVIEW ARRAY ADAPTER CONTAINER OR LIST CONTAINER
    public static final ArrayList<Gettersetter> phoneList = new ArrayList<Gettersetter>();
    /**
     * Final fixes only the list reference, so contents can still be cleared and refilled.
     */
    public static final ArrayList<Gettersetter> Searchdetail = new ArrayList<Gettersetter>();
    public static final ArrayList<Gettersetter> Searchquerydetail = new ArrayList<Gettersetter>();

}
