-- The score file's tables, with the columns the app reads by position.
CREATE TABLE teams (id INTEGER PRIMARY KEY, name TEXT, [group] TEXT, flag_url TEXT, points INTEGER, played INTEGER, draw INTEGER, win INTEGER, lost INTEGER, plus_minus INTEGER);
CREATE TABLE matches (id INTEGER PRIMARY KEY, team1 INTEGER, team2 INTEGER, [when] TEXT, [group] TEXT, score1 INTEGER, score2 INTEGER, status TEXT, venue TEXT);
