package base.event;

/** Posted after a login whose account must certify its ID card again. */
public class IdCardRepeatCertificationEvent {
}
