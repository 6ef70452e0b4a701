/*
 * Holds in one static field the last role handed to setGameRoleInfo; a null role is refused, and
 * the role kept before it stays in place.
 */
package com.quicksdk.apiadapter.shouyouping;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 角色信息检查类
 *
 */
public class CheckGameRoleInfo {

    private static GameRoleInfo gameRoleInfo;

    /**
     * Keeps the role the game pays with. A null role throws, and PayAdapter.pay reports that as a
     * pay failure.
     */
    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        if (roleInfo == null) {
            throw new IllegalArgumentException("gameRoleInfo is null");
        }
        gameRoleInfo = roleInfo;
    }
}
