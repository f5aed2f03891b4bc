/*
 * Holds one report's type, role, server, VIP level and balance in final fields set only by the
 * constructor.
 */
package com.bsgamesdk.android.uo.model;

/**
 * Part of the game SDK's stand-in: the role and server data a game reports.
 */
public class UserExtData {

    public enum Type {
        CreateRole, EnterServer, LevelUp
    }

    public static class Role {
        public final long id;
        public final String name;
        public final int level;

        public Role(long id, String name, int level) {
            this.id = id;
            this.name = name;
            this.level = level;
        }
    }

    public static class Server {
        public final String id;
        public final String name;
        public final String cp_id;
        public final String cp_name;

        public Server(String id, String name, String cp_id, String cp_name) {
            this.id = id;
            this.name = name;
            this.cp_id = cp_id;
            this.cp_name = cp_name;
        }
    }

    public final Type type;
    public final Role role;
    public final Server server;
    public final String vipLevel;
    public final int balance;

    public UserExtData(Type type, Role role, Server server, String vipLevel, int balance) {
        this.type = type;
        this.role = role;
        this.server = server;
        this.vipLevel = vipLevel;
        this.balance = balance;
    }
}
