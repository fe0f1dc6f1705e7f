/*
 * Names one game server and its URL, as read by Gson from JSON.
 */
package app.settings;

import com.google.gson.annotations.SerializedName;

public class GameServer {

    @SerializedName(value = "serverName")
    public String serverName;

    @SerializedName(value = "serverUrl")
    public String serverUrl;


}
