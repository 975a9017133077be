-- Sample scores for the README's start: two groups, a few June 2014 matches and one today.
INSERT INTO teams VALUES (1, 'Brazil', 'A', 'bra', 7, 3, 1, 2, 0, 5);
INSERT INTO teams VALUES (2, 'Mexico', 'A', 'mex', 7, 3, 1, 2, 0, 3);
INSERT INTO teams VALUES (3, 'Croatia', 'A', 'cro', 3, 3, 0, 1, 2, 0);
INSERT INTO teams VALUES (4, 'Cameroon', 'A', 'cam', 0, 3, 0, 0, 3, -8);
INSERT INTO teams VALUES (5, 'Argentina', 'B', 'arg', 9, 3, 0, 3, 0, 3);
INSERT INTO teams VALUES (6, 'Nigeria', 'B', 'nig', 4, 3, 1, 1, 1, 0);
INSERT INTO teams VALUES (7, 'Herzegovina', 'B', 'her', 3, 3, 0, 1, 2, 0);
INSERT INTO teams VALUES (8, 'Iran', 'B', 'ira', 1, 3, 1, 0, 2, -3);
INSERT INTO matches VALUES (1, 1, 3, '2014-06-12 20:00:00', 'A', 3, 1, 'played', 'Sao Paulo');
INSERT INTO matches VALUES (2, 4, 2, '2014-06-13 16:00:00', 'A', 0, 1, 'played', 'Natal');
INSERT INTO matches VALUES (3, 5, 7, '2014-06-15 22:00:00', 'B', 2, 1, 'played', 'Rio de Janeiro');
INSERT INTO matches VALUES (4, 8, 6, '2014-06-16 19:00:00', 'B', 0, 0, 'played', 'Curitiba');
INSERT INTO matches VALUES (5, 1, 2, date('now') || ' 12:00:00', 'A', 0, 0, 'today', 'Fortaleza');
