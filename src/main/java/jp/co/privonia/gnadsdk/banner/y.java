/*
 * Holds one constant, TAP, so there is no other value to handle.
 */
package jp.co.privonia.gnadsdk.banner;

/**
 * How the banner reacts to a touch.
 */
public enum y {
    TAP
}
