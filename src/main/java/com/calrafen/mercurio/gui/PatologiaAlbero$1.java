package com.calrafen.mercurio.gui;

/*synthetic*/ class PatologiaAlbero$1 {}
