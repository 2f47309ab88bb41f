/*
 * Abstract error event; as a stop subtype, subscribers to RequestStopBusEvent also receive errors.
 */
package se.ixdazo.travappen.eventbus;

public abstract class RequestErrorBusEvent extends RequestStopBusEvent {
}
