/*
 * Stores the set of bookmarked post ids as a single JSON array string under the key "Ids" in a
 * private SharedPreferences file, using Gson to convert between that string and an
 * ArrayList<Integer>. Each public method reloads the list from preferences first, so the
 * bookmarkIds field holds only the latest read. Adding and removing write the whole list back with
 * a synchronous commit.
 */
package com.example.spid3r.androidupdated;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BookmarkStore {

    public    ArrayList<Integer> bookmarkIds;
    public Context context;

    BookmarkStore(Context con){
        context  = con;
    }

    public  int getCount(){
        bookmarkIds = getBookmarks();
        return  bookmarkIds.size();
    }
    public  ArrayList<Integer> getBookmarks(){

        SharedPreferences prefs = context.getSharedPreferences("com.example.androidUpdate", Context.MODE_PRIVATE);
        //read as string
        Gson gson = new Gson();
        String json = prefs.getString("Ids", null);
        Type type = new TypeToken<ArrayList<Integer>>() {}.getType();
        // When no "Ids" entry exists, the null string makes Gson return null, which is replaced by
        // an empty list below.
        bookmarkIds = gson.fromJson(json, type);
        if(bookmarkIds==null) {
            bookmarkIds = new ArrayList<Integer>();
        }
        return  bookmarkIds;
    }

    public  boolean addBookmark(int postId){
        bookmarkIds = getBookmarks();

        // An id already present is refused before anything is written, so adding never stores it
        // twice.
        if(bookmarkIds.contains(postId)){
            return  false;
        }
        else {
            bookmarkIds.add(postId);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("com.example.androidUpdate", Context.MODE_PRIVATE).edit();
        //save data as string
        Gson gson = new Gson();
        editor.putString("Ids", gson.toJson(bookmarkIds));
        editor.commit();

        return  true;
    }
    public  Boolean removeBookmark(int postId){
        bookmarkIds = getBookmarks();
        if(bookmarkIds.contains(postId)){
         // Boxing to Integer selects remove(Object), which deletes by value. With a plain int, a
         // list [5, 0] and postId 0 would instead drop the element at index 0.
         bookmarkIds.remove(new Integer(postId));
        }
        else
         return  false;


        SharedPreferences.Editor editor = context.getSharedPreferences("com.example.androidUpdate", Context.MODE_PRIVATE).edit();
        //save data as string
        Gson gson = new Gson();
        editor.putString("Ids", gson.toJson(bookmarkIds));
        editor.commit();

        return  true;
    }

}
