package com.welrerex.haan.sonma;

public class WarbaseItem extends BaseItem {
    public int id;
    public String name;
    public String title;
    public String link = "";
    public String imageUrl="";
    public boolean isLink;
    public int hall;
    public WarbaseItem(){
    }
    /**
     * Link items keep imageUrl as given. Others get a path: hall 7 and "a.png" give
     * warbaseUrl + "7/a.png". ApiConfig.warbaseUrl must be set first.
     */
    public WarbaseItem(int id, int hall, String name, String link, String imageUrl, boolean isLink){
        this.id = id;
        this.hall = hall;
        this.name = name;
        this.link = link;
        if(isLink){
            this.imageUrl = imageUrl;
        }else {
            this.imageUrl = ApiConfig.warbaseUrl + hall + "/" + imageUrl;
        }
        this.isLink = isLink;
    }
}
