package com.calrafen.mercurio.gui;

// Generated

class AnamnesiPulsanti$1
{
}
