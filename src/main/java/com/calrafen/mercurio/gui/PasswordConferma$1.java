package com.calrafen.mercurio.gui;

/*synthetic*/ class PasswordConferma$1 {}
