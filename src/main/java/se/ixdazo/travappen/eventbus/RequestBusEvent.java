/*
 * Abstract base shared by the request start and stop events.
 */
package se.ixdazo.travappen.eventbus;

public abstract class RequestBusEvent extends AbstractBusEvent {
}
