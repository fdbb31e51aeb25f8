// Stand-in for the sign-in service: a second factor's proof.
package authcore;

public interface FactorAssertion {}
