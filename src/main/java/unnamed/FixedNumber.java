/*
 * Holds a decimal as a mantissa and a power-of-ten exponent. Each arithmetic or trigonometric call
 * turns its operands into double through value(), computes with double arithmetic or Math, and
 * hands the result to of(), which rounds it back into a new object. negate and the constructors
 * copy fields without any rounding.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A decimal number mantissa × 10^exponent. Every operation returns a new object, so callers may
 * change an operand's fields afterwards. The arithmetic runs through double, keeping 15
 * significant digits.
 */
public final class FixedNumber {

	/**
	 * Rounding to 15 significant digits strips binary noise: 0.1 + 0.2 is 0.30000000000000004 as a
	 * double and comes back as mantissa 300000000000000 with exponent -15.
	 */
	private static final MathContext DIGITS = new MathContext(15);

	public long mantissa;
	public long exponent;

	public FixedNumber() {
		this(0L, 0L);
	}

	public FixedNumber(long value) {
		this(value, 0L);
	}

	public FixedNumber(long mantissa, long exponent) {
		this.mantissa = mantissa;
		this.exponent = exponent;
	}

	public FixedNumber(FixedNumber other) {
		this(other.mantissa, other.exponent);
	}

	/**
	 * new BigDecimal(double) takes the exact binary value, so the rounding is needed. A NaN or
	 * infinite double, as from asin(2) or a division by zero, makes it throw
	 * NumberFormatException. A negative scale gives a positive exponent: 1e20 becomes mantissa
	 * 100000000000000 with exponent 6.
	 */
	private static FixedNumber of(double value) {
		BigDecimal decimal = new BigDecimal(value).round(DIGITS);
		return new FixedNumber(decimal.unscaledValue().longValue(), -decimal.scale());
	}

	/**
	 * Mantissa 1362 with exponent -1 gives scale 1 and 136.2.
	 */
	private double value() {
		return BigDecimal.valueOf(mantissa, (int) -exponent).doubleValue();
	}

	public final FixedNumber add(FixedNumber other) {
		return of(value() + other.value());
	}

	public final FixedNumber subtract(FixedNumber other) {
		return of(value() - other.value());
	}

	public final FixedNumber multiply(FixedNumber other) {
		return of(value() * other.value());
	}

	public final FixedNumber divide(FixedNumber other) {
		return of(value() / other.value());
	}

	public final FixedNumber divideBy(long divisor) {
		return of(value() / divisor);
	}

	public final FixedNumber multiplyBy(long factor) {
		return of(value() * factor);
	}

	public final FixedNumber negate() {
		return new FixedNumber(-mantissa, exponent);
	}

	public final boolean lessThan(long other) {
		return value() < other;
	}

	public final boolean greaterThan(FixedNumber other) {
		return value() > other.value();
	}

	/**
	 * Rounds toward negative infinity, so -2.5 gives -3 where truncate gives -2.
	 */
	public static FixedNumber floor(FixedNumber x) {
		return new FixedNumber((long) Math.floor(x.value()));
	}

	/**
	 * The whole part, toward zero, with exponent 0, so mantissa holds it as a plain number.
	 */
	public static FixedNumber truncate(FixedNumber x) {
		return new FixedNumber((long) x.value());
	}

	public static FixedNumber sqrt(FixedNumber x) {
		return of(Math.sqrt(x.value()));
	}

	public static FixedNumber sin(FixedNumber x) {
		return of(Math.sin(x.value()));
	}

	public static FixedNumber cos(FixedNumber x) {
		return of(Math.cos(x.value()));
	}

	public static FixedNumber tan(FixedNumber x) {
		return of(Math.tan(x.value()));
	}

	public static FixedNumber asin(FixedNumber x) {
		return of(Math.asin(x.value()));
	}

	public static FixedNumber acos(FixedNumber x) {
		return of(Math.acos(x.value()));
	}

	public static FixedNumber atan(FixedNumber x) {
		return of(Math.atan(x.value()));
	}

	public static FixedNumber atan2(FixedNumber y, FixedNumber x) {
		return of(Math.atan2(y.value(), x.value()));
	}
}
