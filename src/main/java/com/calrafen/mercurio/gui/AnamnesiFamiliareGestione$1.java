package com.calrafen.mercurio.gui;

// Generated

class AnamnesiFamiliareGestione$1
{
}
