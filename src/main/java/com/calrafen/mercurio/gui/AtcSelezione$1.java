package com.calrafen.mercurio.gui;

// Generated

class AtcSelezione$1
{
}
