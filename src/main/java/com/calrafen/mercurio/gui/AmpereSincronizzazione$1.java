package com.calrafen.mercurio.gui;

// Generated

class AmpereSincronizzazione$1
{
}
