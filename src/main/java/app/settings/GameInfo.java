/*
 * Describes one game for Gson: its name, icon URL and list of servers, plus an enabled flag and an
 * id.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GameInfo {

    @SerializedName(value = "gameName")
    public String gameName;

    @SerializedName(value = "iconUrl")
    public String iconUrl;
    /**
     * This field has no SerializedName, so Gson maps it by field name; it is false until set.
     */
    public Boolean enabled = false;

    @SerializedName(value = "gameServers")
    public List<GameServer> gameServers = new ArrayList<>();

    public long gameId;

    public List<GameServer> getGameServers() {
        return this.gameServers;
    }


}
