/*
 * Holds the standings of one group as four rows of team data, each row being eight string fields
 * told apart by the suffix 1 to 4. Every field is written and read through its own setter and
 * getter, with no checks, no arithmetic and no link between fields. A row's totals are therefore
 * only as consistent as what the caller stores. toString reports the first row's group alone.
 */
package com.alvotec.model;

public class PointTable {
	/**
	 * These are the row 1 fields, and rows 2, 3 and 4 repeat the same eight fields; nothing here
	 * ties row order to ranking or requires the four group values to match.
	 */
	private   String    group1;
	private   String    team_name1;
	private   String    points1;
	/**
	 * The played count is not checked against win plus draw plus lost, so played "3" with win "2",
	 * draw "1" and lost "1" is stored exactly as given.
	 */
	private   String    match_played1;
	private   String    match_Win1;
	private   String    match_Draw1;
	private   String    match_Lost1;
	private   String    plus_minus1;
	
	private   String    group2;
	private   String    team_name2;
	private   String    points2;
	private   String    match_played2;
	private   String    match_Win2;
	private   String    match_Draw2;
	private   String    match_Lost2;
	private   String    plus_minus2;
	
	
	
	
	private   String    group3;
	private   String    team_name3;
	private   String    points3;
	private   String    match_played3;
	private   String    match_Win3;
	private   String    match_Draw3;
	private   String    match_Lost3;
	private   String    plus_minus3;
	
	private   String    group4;
	private   String    team_name4;
	private   String    points4;
	private   String    match_played4;
	private   String    match_Win4;
	private   String    match_Draw4;
	private   String    match_Lost4;
	private   String    plus_minus4;
	
	
	/**
	 * Accessor names mix styles (getgroup1, getTeamName1, getMatch_Played1), so callers must use
	 * each exact spelling, and every getter returns null for a field never set.
	 */
	public  String getgroup1() {
		return group1;
	}
	public  void setgroup1(String group1) {
		this.group1 = group1;
	}
	
	public  String getTeamName1() {
		return team_name1;
	}
	public  void setTeamName1(String team_name1) {
		this.team_name1 = team_name1;
	}

	 /**
	  * Points are kept as a string, which compares character by character, so "10" sorts before
	  * "9" unless it is converted to a number first.
	  */
	 public  String  getPoints1() {
		return points1;
	}
	 public  void    setPoints1(String points1) {
		this.points1 = points1;
	}
	 
	 public  String  getMatch_Played1() {
			return match_played1;
	}
	 public  void    setMatch_Played1(String match_played1) {
			this.match_played1 = match_played1;
	}
	
	 public  String getMatch_Win1() {
		return match_Win1;
	}
	 public  void   setMatch_Win1(String match_Win1) {
		this.match_Win1 = match_Win1;
	}
	 
	 public  String getMatch_Draw1() {
			return match_Draw1;
	}
	 public  void   setMatch_Draw1(String match_Draw1) {
			this.match_Draw1 = match_Draw1;
	}

	 
	 public  String getMatch_Lost1() {
			return match_Lost1;
	}
	 public  void   setMatch_Lost1(String match_Lost1) {
			this.match_Lost1 = match_Lost1;
	}


	 public  String getPlus_Minus1() {
			return plus_minus1;
	}
	 /**
	  * The value is stored verbatim as text, so any sign or spacing the caller passes comes back
	  * unchanged from the getter.
	  */
	 public  void   setPlus_Minus1(String plus_minus1) {
			this.plus_minus1 = plus_minus1;
	}

	/**
	 * Row 2 accessors mirror row 1 one for one and touch only the suffix-2 fields.
	 */
	public  String getgroup2() {
		return group2;
	}
	public  void setgroup2(String group2) {
		this.group2 = group2;
	}
	
	public  String getTeamName2() {
		return team_name2;
	}
	public  void setTeamName2(String team_name2) {
		this.team_name2 = team_name2;
	}

	 public  String  getPoints2() {
		return points2;
	}
	 public  void    setPoints2(String points2) {
		this.points2 = points2;
	}
	 
	 public  String  getMatch_Played2() {
			return match_played2;
	}
	 public  void    setMatch_Played2(String match_played2) {
			this.match_played2 = match_played2;
	}
	
	 public  String getMatch_Win2() {
		return match_Win2;
	}
	 public  void   setMatch_Win2(String match_Win2) {
		this.match_Win2 = match_Win2;
	}
	 
	 public  String getMatch_Draw2() {
			return match_Draw2;
	}
	 public  void   setMatch_Draw2(String match_Draw2) {
			this.match_Draw2 = match_Draw2;
	}

	 
	 public  String getMatch_Lost2() {
			return match_Lost2;
	}
	 public  void   setMatch_Lost2(String match_Lost2) {
			this.match_Lost2 = match_Lost2;
	}


	 public  String getPlus_Minus2() {
			return plus_minus2;
	}
	 public  void   setPlus_Minus2(String plus_minus2) {
			this.plus_minus2 = plus_minus2;
	}
	 
	 /**
	  * Row 3 accessors follow the same pattern, and each setter overwrites its field outright,
	  * accepting null.
	  */
	 public  String getgroup3() {
			return group3;
		}
		public  void setgroup3(String group3) {
			this.group3 = group3;
		}
		
		public  String getTeamName3() {
			return team_name3;
		}
		public  void setTeamName3(String team_name3) {
			this.team_name3 = team_name3;
		}

		 public  String  getPoints3() {
			return points3;
		}
		 public  void    setPoints3(String points3) {
			this.points3 = points3;
		}
		 
		 public  String  getMatch_Played3() {
				return match_played3;
		}
		 public  void    setMatch_Played3(String match_played3) {
				this.match_played3 = match_played3;
		}
		
		 public  String getMatch_Win3() {
			return match_Win3;
		}
		 public  void   setMatch_Win3(String match_Win3) {
			this.match_Win3 = match_Win3;
		}
		 
		 public  String getMatch_Draw3() {
				return match_Draw3;
		}
		 public  void   setMatch_Draw3(String match_Draw3) {
				this.match_Draw3 = match_Draw3;
		}

		 
		 public  String getMatch_Lost3() {
				return match_Lost3;
		}
		 public  void   setMatch_Lost3(String match_Lost3) {
				this.match_Lost3 = match_Lost3;
		}


		 public  String getPlus_Minus3() {
				return plus_minus3;
		}
		 public  void   setPlus_Minus3(String plus_minus3) {
				this.plus_minus3 = plus_minus3;
		}
		 
		 /**
		  * Row 4 is the last row; the class has no fifth row or list, so a group with more than
		  * four teams cannot be held in one instance.
		  */
		 public  String getgroup4() {
				return group4;
			}
			public  void setgroup4(String group4) {
				this.group4 = group4;
			}
			
			public  String getTeamName4() {
				return team_name4;
			}
			public  void setTeamName4(String team_name4) {
				this.team_name4 = team_name4;
			}

			 public  String  getPoints4() {
				return points4;
			}
			 public  void    setPoints4(String points4) {
				this.points4 = points4;
			}
			 
			 public  String  getMatch_Played4() {
					return match_played4;
			}
			 public  void    setMatch_Played4(String match_played4) {
					this.match_played4 = match_played4;
			}
			
			 public  String getMatch_Win4() {
				return match_Win4;
			}
			 public  void   setMatch_Win4(String match_Win4) {
				this.match_Win4 = match_Win4;
			}
			 
			 public  String getMatch_Draw4() {
					return match_Draw4;
			}
			 public  void   setMatch_Draw4(String match_Draw4) {
					this.match_Draw4 = match_Draw4;
			}

			 
			 public  String getMatch_Lost4() {
					return match_Lost4;
			}
			 public  void   setMatch_Lost4(String match_Lost4) {
					this.match_Lost4 = match_Lost4;
			}


			 public  String getPlus_Minus4() {
					return plus_minus4;
			}
			 public  void   setPlus_Minus4(String plus_minus4) {
					this.plus_minus4 = plus_minus4;
			}

	
	 /**
	  * Returns group1 only, so rows 2 to 4 never show, and a table whose first row was never
	  * filled gives "null" when concatenated into a string.
	  */
	 @Override
	public  String toString() 
	 {
	     return group1;
	 }

}
