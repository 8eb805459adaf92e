-- Dictionnaire des formes des mots, lu par ConnectDico.
-- Word : une forme du mot ; Lexie : sa forme lemmatisée, ou "=" pour un mot qui est son propre lemme.
-- latin1 comme les textes ; latin1_general_ci distingue les accents (mange / mangé).
CREATE TABLE dico (
    Word VARCHAR(100) NOT NULL,
    Lexie VARCHAR(100) NOT NULL
) DEFAULT CHARSET=latin1 COLLATE=latin1_general_ci;
