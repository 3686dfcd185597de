package com.example.spid3r.androidupdated;

import android.util.Log;

import c.a.e.h;
import c.a.e.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only the url is kept; postId is ignored.
 */
public class PostContent {
    public String url;
    PostContent(int postId, String url){
        this.url  = url;
    }

    /**
     * Keys are "p", "h2", and "ul-0", "ul-1" and so on, one per ul in document order. On an
     * exception the object keeps only what was put so far, possibly nothing.
     */
    public JSONObject getContentJson(){
        JSONObject contentJSON =  new JSONObject();
        try {
            JSONArray content = new JSONArray();
            h doc = c.a.a_2.a(this.url);
            ArrayList<h> pTags = doc.f("p");
            ArrayList<h> h2Tags = doc.f("h2");
            ArrayList<h> uList = doc.f("ul");
            for (h pTag : pTags) {
               content.put(pTag.C());
            }


            contentJSON.put("p",content);
            content = new JSONArray();
            for (h h2 : h2Tags) {
                content.put(h2.C());
            }
            contentJSON.put("h2",content);

            int uLen = 0;
            for (h ul : uList) {
                content = new JSONArray();
                for (h li : ul.f("li")){
                    content.put(li.C());
                }
                // Numbering starts at 0 to match the h2 index used by addContent.
                contentJSON.put("ul-"+uLen,content);
                uLen+=1;
            }

        }
        catch (Exception ex) {
            Log.e("Error at JSON ", ""+ex);

        }
        return contentJSON;
    }
    /**
     * Keys are the alt text or "-". Images sharing a key overwrite each other, so only the last
     * src survives. Unlike getContentJson, exceptions are not caught here.
     */
    public Map<String,String> getImages() {
        Map<String,String> imgList = new HashMap<String,String>();
        String imgUrl="";
            ArrayList<h> imgs = c.a.a_2.a(this.url).f("img[src]");

                for (k src : imgs) {
                    String name = "-";
                    if(src.b("alt") != "" && src.b("alt") != null ){
                        name = src.b("alt");
                        imgUrl = src.b("src");
                    }
                    else{
                        imgUrl = src.b("src");
                    }
                    imgList.put(name,imgUrl);
                }


        return imgList;

    }
}
