/*
 * A mutable bag for one role snapshot. Each field has a plain getter and setter with no checks, so
 * values pass through unchanged; unset numbers read 0 and unset strings read null.
 */
package com.selvabex.sdk;

/**
 * Role data the game submits (enter server, create role, level up).
 */
public class UserExtraData {
    /**
     * No constants or range are defined here for this code; any int is accepted.
     */
    private int dataType;
    private String partyID;
    private String partyName;
    private String partyMasterID;
    private String partyMasterName;
    /**
     * An int, so it holds at most 2147483647.
     */
    private int moneyNum;
    /**
     * Power, role level and every id other than serverID are kept as text and never parsed here.
     */
    private String power;
    private String professionID;
    private String professionName;
    /**
     * A long whose unit this class does not fix; the setter stores it as given.
     */
    private long roleCreateTime;
    /**
     * A plain int with no defined values here.
     */
    private int roleGender;
    private String roleID;
    private String roleLevel;
    private String roleName;
    /**
     * An int, unlike roleID. When unset it reads 0, which cannot be told apart from a real server
     * 0.
     */
    private int serverID;
    private String serverName;

    /**
     * One-line accessors for every field, in declaration order.
     */
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getPartyID() { return partyID; }
    public void setPartyID(String partyID) { this.partyID = partyID; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public String getPartyMasterID() { return partyMasterID; }
    public void setPartyMasterID(String partyMasterID) { this.partyMasterID = partyMasterID; }
    public String getPartyMasterName() { return partyMasterName; }
    public void setPartyMasterName(String partyMasterName) { this.partyMasterName = partyMasterName; }
    public int getMoneyNum() { return moneyNum; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public String getPower() { return power; }
    public void setPower(String power) { this.power = power; }
    public String getProfessionID() { return professionID; }
    public void setProfessionID(String professionID) { this.professionID = professionID; }
    public String getProfessionName() { return professionName; }
    public void setProfessionName(String professionName) { this.professionName = professionName; }
    public long getRoleCreateTime() { return roleCreateTime; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public int getRoleGender() { return roleGender; }
    public void setRoleGender(int roleGender) { this.roleGender = roleGender; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
}
