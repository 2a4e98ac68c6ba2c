/*
 * Converts between a packed ARGB int and color appearance values. fromArgb runs the color forward
 * through a linear-channel step, two 3x3 matrix products, per-channel scaling, a compressive
 * response and polar conversion. fromJch builds the same value type from given lightness, chroma
 * and hue without any color math. toArgb reverses the forward chain using its own
 * viewing-conditions argument. Both factories always read the shared Jv0.k instance, so a round
 * trip only matches when toArgb is given conditions equal to those.
 */
package unnamed;

import android.graphics.Color;

/**
 * Color appearance values (hue, chroma, lightness) together with the derived
 * lightness prime and a*, b* coordinates.
 */
public final class CamColor {
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * Derived from lightness as 1.7j/(1 + 0.007j) in both factories; for j = 50 that is 85/1.35,
     * about 62.96.
     */
    public final float lightnessPrime;
    /**
     * aStar and bStar are a log-compressed colorfulness placed on the hue angle, so hue and
     * aStar/bStar always describe the same direction.
     */
    public final float aStar;
    public final float bStar;

    public CamColor(final float hue, final float chroma, final float lightness, final float lightnessPrime, final float aStar, final float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.lightnessPrime = lightnessPrime;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static CamColor fromArgb(final int argb) {
        final Jv0 viewingConditions = Jv0.k;
        // Each 0-255 channel goes through I80.T before the matrix product; the matrices below work
        // on its result, not on raw channel bytes.
        final float red = I80.T(Color.red(argb));
        final float green = I80.T(Color.green(argb));
        final float blue = I80.T(Color.blue(argb));

        final float[][] rgbMat = I80.d_2;
        final float x = rgbMat[0][0] * red + rgbMat[0][1] * green + rgbMat[0][2] * blue;
        final float y = rgbMat[1][0] * red + rgbMat[1][1] * green + rgbMat[1][2] * blue;
        final float z = rgbMat[2][0] * red + rgbMat[2][1] * green + rgbMat[2][2] * blue;

        final float[][] xyzToConeMat = I80.a_2;
        final float rT = xyzToConeMat[0][0] * x + xyzToConeMat[0][1] * y + xyzToConeMat[0][2] * z;
        final float gT = xyzToConeMat[1][0] * x + xyzToConeMat[1][1] * y + xyzToConeMat[1][2] * z;
        final float sT = xyzToConeMat[2][0] * x + xyzToConeMat[2][1] * y + xyzToConeMat[2][2] * z;

        // Scales each cone value by the matching entry of viewingConditions.g; toArgb divides by
        // the same entries to undo this step.
        final float[] rgbD = viewingConditions.g;
        final float lRD = rgbD[0] * rT;
        final float mRD = rgbD[1] * gT;
        final float sRD = rgbD[2] * sT;

        final float fl = viewingConditions.h;
        // The power is taken of the absolute value because Math.pow of a negative base with a
        // fractional exponent is NaN; the sign is restored on the next lines.
        final float lD = (float) Math.pow(Math.abs(lRD) * fl / 100.0, 0.42);
        final float mD = (float) Math.pow(Math.abs(mRD) * fl / 100.0, 0.42);
        final float sD = (float) Math.pow(Math.abs(sRD) * fl / 100.0, 0.42);
        // Compresses each response as 400x/(x + 27.13), giving a result below 400 in magnitude;
        // for x = 27.13 the response is exactly 200.
        final float lA = Math.signum(lRD) * 400.0F * lD / (lD + 27.13F);
        final float mA = Math.signum(mRD) * 400.0F * mD / (mD + 27.13F);
        final float sA = Math.signum(sRD) * 400.0F * sD / (sD + 27.13F);
        // Opponent axes from the three responses; hue is taken from their angle and chroma grows
        // with their length.
        final float a = (float) (mA * -12.0 + lA * 11.0 + sA) / 11.0F;
        final float b = (float) (lA + mA - sA * 2.0) / 9.0F;
        final float u = (21.0F * sA + (lA * 20.0F + mA * 20.0F)) / 20.0F;
        final float p2 = (lA * 40.0F + mA * 20.0F + sA) / 20.0F;

        // atan2 returns -180 to 180 degrees, so negative results are shifted up; for example -90
        // becomes 270, keeping hue in 0 up to 360.
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        final float hueRadians = 3.1415927F * hue / 180.0F;
        final float ac = p2 * viewingConditions.b;
        final float w = viewingConditions.a;
        final float c = viewingConditions.d;
        // Lightness is 100 times (ac/w) raised to j·d of the viewing conditions, so ac equal to w
        // gives exactly 100.
        final float j = (float) Math.pow(ac / w, viewingConditions.j * c) * 100.0F;
        // Result is not used.
        Math.sqrt(j / 100.0F);
        final float wPlusFour = w + 4.0F;
        // Hues below 20.14 are moved up a full turn, for example 10 to 370, before being fed to
        // the cosine term below.
        final float huePrime = hue < 20.14 ? 360.0F + hue : hue;

        final float t = (float) (Math.cos(huePrime * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * viewingConditions.e * viewingConditions.c
                * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        final float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.f), 0.73) * (float) Math.pow(t, 0.9);
        final float cc = alpha * (float) Math.sqrt(j / 100.0);
        final float mc = viewingConditions.i * cc;
        // Result is not used.
        Math.sqrt(alpha * c / wPlusFour);
        // Log compression of colorfulness; mc = 0 gives mStar = 0, so aStar and bStar are both
        // zero for an achromatic color.
        final float mStar = (float) Math.log(mc * 0.0228F + 1.0F) * 43.85965F;
        final float aPrime = mStar * (float) Math.cos(hueRadians);
        final float bPrime = mStar * (float) Math.sin(hueRadians);

        return new CamColor(hue, cc, j, 1.7F * j / (0.007F * j + 1.0F), aPrime, bPrime);
    }

    /**
     * The inputs are stored as given, with no range check or hue wrapping, and only the derived
     * lightness prime and aStar/bStar are computed.
     */
    public static CamColor fromJch(final float j, final float c, final float h) {
        final Jv0 viewingConditions = Jv0.k;
        final double jRatio = j / 100.0;
        // Results are not used.
        Math.sqrt(jRatio);
        final float wPlusFour = viewingConditions.a + 4.0F;
        final float m = viewingConditions.i * c;
        Math.sqrt(c / (float) Math.sqrt(jRatio) * viewingConditions.d / wPlusFour);
        final float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        // The a* and b* values come from the same polar placement of the log-compressed
        // colorfulness used at the end of fromArgb.
        final double angle = 3.1415927F * h / 180.0F;
        final float dimension1 = mStar * (float) Math.cos(angle);
        final float dimension2 = mStar * (float) Math.sin(angle);

        return new CamColor(h, c, j, 1.7F * j / (0.007F * j + 1.0F), dimension1, dimension2);
    }

    /**
     * Walks the fromArgb chain backwards: recover the response magnitude from chroma and
     * lightness, rebuild the three compressed responses, expand them, undo the per-channel scaling
     * and the cone matrix, then pass x, y and z to cj.a for the returned int.
     */
    public final int toArgb(final Jv0 viewingConditions) {
        final float chroma = this.chroma;
        final float lightness = this.lightness;
        float chromaUTP;

        // Dividing by sqrt(lightness / 100) would be a division by zero when lightness is 0, so
        // both zero cases force chromaUTP to 0.
        if (chroma == 0.0 || lightness == 0.0) {
            chromaUTP = 0.0F;
        } else {
            chromaUTP = chroma / (float) Math.sqrt(lightness / 100.0);
        }
        // The exponent 1.111... is the reciprocal of the 0.9 power applied to t in fromArgb, so
        // this step reverses it.
        final float alpha = (float) Math.pow(chromaUTP / Math.pow(1.64 - Math.pow(0.29, viewingConditions.f), 0.73), 1.1111111111111112);
        final double hueRadians = hue * 3.1415927F / 180.0F;
        final float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Raises lightness/100 to 1/(d·j) of the viewing conditions, reversing the power used to
        // compute lightness in fromArgb.
        final float lightnessRoot = (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.d / viewingConditions.j);
        final float p2 = viewingConditions.a * lightnessRoot;
        final float p1 = eHue * 3846.1538F * viewingConditions.e * viewingConditions.c;
        final float beta = p2 / viewingConditions.b;
        final float hueSin = (float) Math.sin(hueRadians);
        final float hueCos = (float) Math.cos(hueRadians);
        // Solves for the scale of the opponent vector from alpha, hue and the achromatic term, so
        // a and b below point along the stored hue.
        final float gamma = (0.305F + beta) * 23.0F * alpha / (alpha * 108.0F * hueSin + (11.0F * alpha * hueCos + p1 * 23.0F));
        final float a = hueCos * gamma;
        final float b = gamma * hueSin;
        final float beta460 = beta * 460.0F;
        // Three linear combinations of beta, a and b give back the compressed cone responses, all
        // over the same 1403 divisor.
        final float r = (288.0F * b + (451.0F * a + beta460)) / 1403.0F;
        final float g = (beta460 - 891.0F * a - 261.0F * b) / 1403.0F;
        final float blue = (beta460 - a * 220.0F - b * 6300.0F) / 1403.0F;

        final float flInverse = 100.0F / viewingConditions.h;
        // Reverses the 400x/(x + 27.13) compression; for r = 200 this gives 200·27.13/200 = 27.13,
        // and the max with 0 stops a negative value from reaching the fractional power below.
        final float redCone = (float) Math.max(0.0, Math.abs(r) * 27.13 / (400.0 - Math.abs(r)));
        // The exponent 2.38... is the reciprocal of 0.42 used in fromArgb, and multiplying by
        // 100/h undoes the earlier multiply by h and divide by 100.
        final float redA = Math.signum(r) * flInverse * (float) Math.pow(redCone, 2.380952380952381);

        final float greenCone = (float) Math.max(0.0, Math.abs(g) * 27.13 / (400.0 - Math.abs(g)));
        final float greenA = Math.signum(g) * flInverse * (float) Math.pow(greenCone, 2.380952380952381);

        final float blueCone = (float) Math.max(0.0, Math.abs(blue) * 27.13 / (400.0 - Math.abs(blue)));
        final float blueA = Math.signum(blue) * flInverse * (float) Math.pow(blueCone, 2.380952380952381);

        final float[] rgbD = viewingConditions.g;
        // Dividing by the same viewingConditions.g entries undoes the scaling that fromArgb
        // applied.
        final float rT = redA / rgbD[0];
        final float gT = greenA / rgbD[1];
        final float bT = blueA / rgbD[2];
        final float[][] coneToXyzMat = I80.b_2;
        final float x = coneToXyzMat[0][0] * rT + coneToXyzMat[0][1] * gT + coneToXyzMat[0][2] * bT;
        final float y = coneToXyzMat[1][0] * rT + coneToXyzMat[1][1] * gT + coneToXyzMat[1][2] * bT;
        final float z = coneToXyzMat[2][0] * rT + coneToXyzMat[2][1] * gT + coneToXyzMat[2][2] * bT;
        return cj.a(x, y, z);
    }
}
