/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package tvos.tv;

class TChannelManager$1 {}
