/*
 * Holds a path and a media type; the underscore names are kept in both the fields and the
 * accessors, and this class has no JSON helpers.
 */
package com.lzy.okserver.bean;

public class RootFileBean {
   private  String full_path;
   private  String media_type;

   
   public String getFull_path() {
         return full_path;
   }
   
   public String getMedia_type() {
       return media_type;
   }
   
   public void setFull_path(String full_path) {
      this.full_path=full_path;
   }
   
   public void setMedia_type(String media_type) {
       this.media_type=media_type;
   }
}
