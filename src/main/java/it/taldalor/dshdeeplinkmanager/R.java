package it.taldalor.dshdeeplinkmanager;

public final class R {
    private R() {}
}
