package com.calrafen.mercurio.gui;
