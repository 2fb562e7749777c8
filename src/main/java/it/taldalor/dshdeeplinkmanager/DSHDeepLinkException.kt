/*
 * Exception holding only a message, declared as thrown by deep-link rule handle methods.
 */
package it.taldalor.dshdeeplinkmanager

class DSHDeepLinkException(message: String) : Exception(message)
