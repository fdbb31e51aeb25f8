// Stand-in for the sign-in service: a one-time code factor's proof.
package authcore;

public record OneTimeCodeAssertion(String code, String secret, String enrollmentId)
    implements FactorAssertion {}
