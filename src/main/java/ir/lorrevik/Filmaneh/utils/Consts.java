/*
 * Holds app-wide static settings: the server base URL, the database name and folder, the page
 * size, shared key strings and two display titles. It also builds request URLs by appending a task
 * name and query parameters to ServerUrl.
 */
package ir.lorrevik.Filmaneh.utils;

import android.app.Activity;

public class Consts {

    /**
     * Ends with "Task=", so each builder appends its task name right after it.
     */
    public static String ServerUrl = "http://video.example/VideoLibrary/Server.php?Task=";
    /**
     * Must be assigned before any DbHelper is constructed, because that constructor reads its
     * application context.
     */
    public static Activity AppActivity;

    public static String Db_Name="DbVideo";
    public static String Db_Folder="databases";

    public static int MaxResult=10;

    public static String Title="Title";
    public static String ChannelId="ChannelId";
    public static String NextPageToken="NextPageToken";
    public static String Items="items";
    public static String Pic="Pic";
    public static String VideoId="VideoId";
    public static String Description="Description";

    public static String ChannelTitle="لیست شبکه ها";
    public static String VideosTitle="لیست ویدئوها";

    public static String GetVideoUrl(String ChanelId,String PageToken){
        String VideoUrl=ServerUrl+"GetVideos&ChannelId=%s&MaxResults=%s&PageToken=%s";
        // With ChanelId "abc" and PageToken "", this gives
        // ServerUrl+"GetVideos&ChannelId=abc&MaxResults=10&PageToken=". Arguments are inserted as
        // given.
        return String.format(VideoUrl,ChanelId,MaxResult,PageToken);
    }

    public static String GetVideoLink(String VideoId){
        return String.format(ServerUrl+"GetVideoLink&VideoId=%s",VideoId);
    }

    public static String GetCatUrl(){
        return ServerUrl+"GetCats";
    }

    public static String GetChannels(){
        return ServerUrl+"GetChannels";
    }

    public static String GetChannels(int CatId){
        return ServerUrl+"GetChannels&CatId="+CatId;
    }
}
