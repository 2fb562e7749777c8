package it.taldelix.android.utils
