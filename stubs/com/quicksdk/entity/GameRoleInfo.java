package com.quicksdk.entity;

/**
 * Stand-in for the host framework's role entity: the fields the adapters read, set by the game.
 */
public class GameRoleInfo {

    private String gameRoleID;
    private String serverID;

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }
}
