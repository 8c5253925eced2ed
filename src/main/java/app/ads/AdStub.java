/*
 * Empty class with no members or behavior.
 */
package app.ads;

public class AdStub {
}
