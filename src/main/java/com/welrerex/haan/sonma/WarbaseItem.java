package com.welrerex.haan.sonma;

public class WarbaseItem extends BaseItem {
    public int id;
    public String name;
    public String title;
    public String link = "";
    public String imageUrl="";
    public boolean isLink;
    public int warbaseId;
    public WarbaseItem(){
    }
    /**
     * Link items keep imageUrl as given. Others get a path: warbaseId 7 and "a.png" give
     * warbaseUrl + "7/a.png". ApiConfig.warbaseUrl must be set first.
     */
    public WarbaseItem(int id, int warbaseId, String name, String link, String imageUrl, boolean isLink){
        this.id = id;
        this.warbaseId = warbaseId;
        this.name = name;
        this.link = link;
        if(isLink){
            this.imageUrl = imageUrl;
        }else {
            this.imageUrl = ApiConfig.warbaseUrl + warbaseId + "/" + imageUrl;
        }
        this.isLink = isLink;
    }
}
