/*
 * Common root type for the app's event-bus events; it carries no data.
 */
package se.ixdazo.travappen.eventbus;

public abstract class AbstractBusEvent {
}
