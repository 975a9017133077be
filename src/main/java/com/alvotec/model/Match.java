/*
 * Holds one fixture as seven independent string fields, each set and read through its own accessor
 * with no validation or conversion.
 */
package com.alvotec.model;

public class Match {
	private  String    group; 
	private  String    team1_name;
	private  String    team2_name;
	private  String    team1_flag;
	private  String    team2_flag;
	/**
	 * Score and date stay raw strings, so no format is checked here and any parsing falls to
	 * whoever reads them.
	 */
	private  String    score;
	private  String    date;
	
	public  String getgroup() {
		return group;
	}
	public  void setgroup(String group) {
		this.group = group;
	}
	
	public  String getteam1_name() {
		return team1_name;
	}
	public  void setteam1_name(String team1_name) {
		this.team1_name = team1_name;
	}
	
	public  String getteam2_name() {
		return team2_name;
	}
	public  void   setteam2_name(String team2_name) {
		this.team2_name = team2_name;
	}
	
	
	public  String getteam1_flag() {
		return team1_flag;
	}
	public  void setteam1_flag(String team1_flag) {
		this.team1_flag = team1_flag;
	}
	
	public  String getteam2_flag() {
		return team2_flag;
	}
	public  void setteam2_flag(String team2_flag) {
		this.team2_flag = team2_flag;
	}
	
	
	
	
	public  String getscore() {
		return score;
	}
	public  void setscore(String score) {
		this.score = score;
	}

	public  String getdate() {
		return date;
	}
	public  void setdate(String date) {
		this.date = date;
	}
	 /**
	  * Returns only the group, so two fixtures in the same group print identically, and the result
	  * is null until setgroup is called.
	  */
	 @Override
	public  String toString() 
	 {
	     return group;
	 }

}
