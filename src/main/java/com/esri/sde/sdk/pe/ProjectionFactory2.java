/*
 * Projects longitude/latitude pairs to planar x/y and back. A spherical branch or an ellipsoidal
 * branch is chosen by PE_SPHERE(es), with a and es read from pdParams[0] and pdParams[1] and a
 * longitude origin from pdUsParams[2]. CoefficientCalculator precomputes the constants for one
 * parameter set into a GridData. Either transform can take those values as pdTransformCoefficients
 * to skip recomputing them, or take null and derive them itself. Both transforms overwrite
 * pdCoords in place as interleaved pairs and return how many points they wrote; their branches and
 * loops also read the shared PeObject.controlFlag.
 */
package com.esri.sde.sdk.pe;

final class ProjectionFactory2
{
    static CoordTransform createInverseTransform()
    {
        // The inner classes are not static, so each factory builds a new enclosing instance only
        // to construct them; neither the outer class nor these inner classes declare fields.
        return new ProjectionFactory2().new InverseTransform();
    }

    static CoordTransform createForwardTransform()
    {
        return new ProjectionFactory2().new ForwardTransform();
    }

    static CoefficientSource createCoefficientCalculator()
    {
        return new ProjectionFactory2().new CoefficientCalculator();
    }

    class CoefficientCalculator implements CoefficientSource
    {
        /**
         * Returns dims {2, n} and n coefficient values, where n is 2 for a sphere and 8 otherwise.
         */
        public GridData compute(double pdParams[],
                                            double pdUsParams[])
        {
            GridData oOut = new GridData();
            double a = pdParams[0];
            double es = pdParams[1];

            int nDims = 2;
            // For example, a sphere yields dims {2, 2} holding only dCx and dCy, and an ellipsoid
            // yields dims {2, 8} in the layout listed below.
            int nDim = PeMacros.PE_SPHERE(es) ? 2 : 8;
            oOut.dims = new int[nDims];
            oOut.values = new double[nDim];
            oOut.dims[0] = nDims;
            oOut.dims[1] = nDim;

            if (PeMacros.PE_SPHERE(es))
            {
                double dCx, dCy;
                dCx = a * 0.8660254037844386;
                dCy = a / 0.8660254037844386;
                oOut.values[0] = dCx;
                oOut.values[1] = dCy;
                // With the flag at zero, the spherical result ends here.
                if(PeObject.controlFlag == 0)
                    return oOut;
            }

            double sqrtes = Math.sqrt(es);
            double twice_sqrtes = 2.0 * sqrtes;
            // This is the scale factor both transforms rebuild when given no coefficients; the
            // forward code calls it k and the inverse code calls it _k0.
            double t = 0.8660254037844386 / PeMath.latitudeFactor(es, 0.5235987755982988);
            double _c = a * t;
            // From here t is the doubled factor, so slot 3 gets a/(2·t0) and slot 5 gets 2·t0,
            // where t0 is the value computed above; moving this line would change both slots.
            t *= 2.0;
            double QbyS = a / t;
            double one_minus_es = 1.0 - es;
            // q is the forward ellipsoidal term evaluated at sinφ = 1, so it is the value that
            // term reaches at a pole.
            double q = 1.0 -(one_minus_es / twice_sqrtes) *
                                     Math.log((1-sqrtes)/(1+sqrtes));
            double _q = a * q;

            // Layout: 0 sqrtes, 1 2·sqrtes, 2 a·t, 3 a/(2t), 4 1-es, 5 2t, 6 q, 7 a·q.
            oOut.values[0] = sqrtes;
            oOut.values[1] = twice_sqrtes;
            oOut.values[2] = _c;
            oOut.values[3] = QbyS;
            oOut.values[4] = one_minus_es;
            oOut.values[5] = t;
            oOut.values[6] = q;
            oOut.values[7] = _q;
            return oOut;
        }
    } // class CoefficientCalculator


    class ForwardTransform implements CoordTransform
    {
        /**
         * Each pair (longitude, latitude) is replaced by (x, y); latitude goes straight to
         * Math.sin, so it is in radians.
         */
        public int transform(double pdParams[], double pdUsParams[],
            int nPts, double pdCoords[], int pnErrorCodes[],
            double[] pdTransformCoefficients)
        {
            // when the shared flag is nonzero, the branches below run through
            // and the point loop stops after one pass
            int nFlag = PeObject.controlFlag;

            double dCx = 0.0, dCy = 0.0;
            double sqrtes = 0.0, twice_sqrtes = 0.0, _c = 0.0, QbyS = 0.0,
                    one_minus_es = 0.0;

            double a = pdParams[0];
            double es = pdParams[1];

            double dWest = pdUsParams[2];

            coefficients:
            {
                // Given coefficients must follow CoefficientCalculator's layout: slots 0 and 1 for
                // a sphere, slots 0 to 4 otherwise. With the flag at zero they replace the
                // computation below entirely.
                if (pdTransformCoefficients != null)
                {
                    if (PeMacros.PE_SPHERE(es))
                    {
                        dCx = pdTransformCoefficients[0];
                        dCy = pdTransformCoefficients[1];
                        if (0 == nFlag)
                            break coefficients;
                    }
                    sqrtes = pdTransformCoefficients[0];
                    twice_sqrtes = pdTransformCoefficients[1];
                    _c = pdTransformCoefficients[2];
                    QbyS = pdTransformCoefficients[3];
                    one_minus_es = pdTransformCoefficients[4];
                    if (0 == nFlag)
                        break coefficients;
                }

                if (PeMacros.PE_SPHERE(es))
                {
                    dCx = a * 0.8660254037844386;
                    dCy = a / 0.8660254037844386;
                    if (0 == nFlag)
                        break coefficients;
                }

                sqrtes = Math.sqrt(es);
                twice_sqrtes = 2.0 * sqrtes;

                // This factor is the same as t0 in CoefficientCalculator, so _c and QbyS equal its
                // slots 2 and 3.
                double k = 0.8660254037844386 / PeMath.latitudeFactor(es, 0.5235987755982988);

                _c = a * k;

                QbyS = a / (2.0 * k);

                one_minus_es = 1.0 - es;
            }

            double dLat, dDeltaLng, dX, dY;
            int nDone = 0;

            for (int i=0; i<nPts; i++)
            {
                int nIdx = i * 2;
                // Longitude is taken relative to dWest and passed through PeMath.delta before it
                // is scaled.
                dDeltaLng = PeMath.delta(pdCoords[nIdx + 0] - dWest);
                dLat = pdCoords[nIdx + 1];

                projection:
                {
                    if (PeMacros.PE_SPHERE(es))
                    {
                        dX = dCx * dDeltaLng;
                        // For example, latitude 0 gives y = 0 and latitude π/2 gives the largest
                        // y, dCy.
                        dY = dCy * Math.sin(dLat);
                        if (0 == nFlag)
                            break projection;
                    }

                    double sinlat = Math.sin(dLat);
                    double esSinPhi = sqrtes * sinlat;

                    // Despite its name, this is 1 − es·sin²φ; esSinPhi above is sqrtes·sinφ.
                    double One_minus_esSinPhi = 1.0 - (es * sinlat * sinlat);

                    double _S = (      (sinlat/One_minus_esSinPhi) -
                                (Math.log((1.0-esSinPhi)/(1.0+esSinPhi))) / twice_sqrtes
                        );

                    // S spans ±q over latitudes ±π/2, so y spans ±QbyS·q.
                    double S = one_minus_es * _S;

                    dX = _c * dDeltaLng;
                    dY = QbyS * S;
                }

                pdCoords[nIdx + 0] = dX;
                pdCoords[nIdx + 1] = dY;
                nDone++;

                if (0 != nFlag)
                    break;
            }

            // With the flag at zero, this equals nPts.
            return nDone;
        }
    } // class ForwardTransform


    class InverseTransform implements CoordTransform
    {
        /**
         * Reverses ForwardTransform: each (x, y) pair in pdCoords is replaced by (longitude,
         * latitude).
         */
        public int transform(double pdParams[], double pdUsParams[],
            int nPts, double pdCoords[], int pnErrorCodes[],
            double[] pdTransformCoefficients)
        {
            // when the shared flag is nonzero, the branches below run through
            // and the loops stop after one pass
            int nFlag = PeObject.controlFlag;

            double dCx = 0.0, dCy = 0.0;

            double sqrtes = 0.0, twice_sqrtes = 0.0, K = 0.0,
                   one_minus_es = 0.0, _k0_2 = 0.0, q = 0.0, _q = 0.0;

            double a = pdParams[0];
            double es = pdParams[1];
            double dWest = pdUsParams[2];

            coefficients:
            {
                if (pdTransformCoefficients != null)
                {
                    if (PeMacros.PE_SPHERE(es))
                    {
                        dCx = pdTransformCoefficients[0];
                        dCy = pdTransformCoefficients[1];
                        if (0 == nFlag)
                            break coefficients;
                    }
                    // Slot 3 is skipped; slot 2 serves as K, slot 5 as _k0_2 and slot 7 as _q,
                    // matching the values computed below.
                    sqrtes = pdTransformCoefficients[0];
                    twice_sqrtes = pdTransformCoefficients[1];
                    K = pdTransformCoefficients[2];
                    one_minus_es = pdTransformCoefficients[4];
                    _k0_2 = pdTransformCoefficients[5];
                    q = pdTransformCoefficients[6];
                    _q = pdTransformCoefficients[7];
                    if (0 == nFlag)
                        break coefficients;
                }

                if (PeMacros.PE_SPHERE(es))
                {
                    dCx = a * 0.8660254037844386;
                    dCy = a / 0.8660254037844386;
                    if (0 == nFlag)
                        break coefficients;
                }

                sqrtes = Math.sqrt(es);
                twice_sqrtes = 2.0 * sqrtes;

                double _k0 = (0.8660254037844386 / PeMath.latitudeFactor(es, 0.5235987755982988));
                K = a * _k0;
                _k0_2 = 2.0 * _k0;

                one_minus_es = 1.0 - es;
                q = 1.0 - (one_minus_es / twice_sqrtes) *
                                        Math.log((1-sqrtes)/(1+sqrtes));
                _q = a * q;
            }

            int nDone = 0;

            for (int i=0; i<nPts; i++)
            {
                int nIdx = i * 2;
                double dX = pdCoords[nIdx + 0];
                double dY = pdCoords[nIdx + 1];
                double dLat, dLng;
                double _S;

                latitude:
                {
                    if (PeMacros.PE_SPHERE(es))
                    {
                        _S = dY / dCy;
                        // Values of y/dCy beyond ±1 are clamped, because Math.asin returns NaN
                        // outside [-1, 1]; for example, _S = 1.2 gives latitude π/2.
                        double dSinLat = (PeMacros.PE_ABS(_S) <= 1.0) ? _S : ((_S > 0.0) ? 1.0 : -1.0);

                        dLng = dX / dCx;
                        dLat = Math.asin(dSinLat);
                        if (0 == nFlag)
                            break latitude;
                    }

                    dLng = dX / K;

                    // Since forward y = a/(2k)·S, this gives _S = S/q, so |_S| = 1 marks a pole.
                    _S = dY * _k0_2 / _q;

                    // A zero y maps straight to latitude 0 without iterating.
                    if (PeMacros.PE_ZERO(_S))
                    {
                        dLat = 0.0;
                        if (0 == nFlag)
                            break latitude;
                    }

                    // At |_S| = 1 the latitude is ±π/2 with the sign of _S, which avoids the
                    // iteration's division by cos φ near zero.
                    if (PeMacros.PE_EQ(1.0, PeMacros.PE_ABS(_S)))
                    {
                        dLat = PeMacros.PE_SGN(Math.PI / 2.0, _S);
                        if (0 == nFlag)
                            break latitude;
                    }

                    // S recovers the forward term (1−es)·bracket, and S_pct divides out 1−es,
                    // leaving the bracket value that the iteration must match.
                    double S = q * _S;
                    double S_pct = S / one_minus_es;

                    // As es tends to 0, q tends to 2 and S to 2·sinφ, so asin(S/2) is the
                    // spherical latitude and serves as the starting guess.
                    double dPhi = Math.asin(S / 2.0);

                    // At most 10 updates run, and the loop also ends once a step moves φ by no
                    // more than 1e-16; the last φ is used either way.
                    int nIter = 10;

                    double dDeltaPhi = 9999;

                    while (dDeltaPhi > 1e-16 && nIter > 0)
                    {
                        double dOldPhi = dPhi;

                        double dSinPhi = Math.sin(dOldPhi);
                        double esSin = sqrtes * dSinPhi;
                        double one_minus_esSin_sqr =
                                            1.0 - (es * dSinPhi * dSinPhi);

                        // Each step adds (1−es·sin²φ)²/(2·cosφ) times the gap between S_pct and
                        // the forward bracket at the current φ, which drives that gap toward zero.
                        dPhi = dOldPhi + (one_minus_esSin_sqr * one_minus_esSin_sqr)
                                    / (2.0 * Math.cos(dOldPhi)) *
                                        (S_pct - (dSinPhi / one_minus_esSin_sqr)
                                        + Math.log((1.0 - esSin)/(1.0+esSin)) / twice_sqrtes);

                        dDeltaPhi = PeMacros.PE_ABS(dOldPhi-dPhi);

                        nIter--;

                        if (0 != nFlag)
                            break;
                    }

                    dLat = dPhi;
                }

                // Longitude is restored by adding dWest back and applying PeMath.delta, which
                // mirrors the forward step.
                pdCoords[nIdx + 0]=PeMath.delta(dLng + dWest);
                pdCoords[nIdx + 1]=dLat;
                nDone++;

                if (0 != nFlag)
                    break;
            }

            // This is the number of points written, which equals nPts when the flag is zero.
            return nDone;
        }// transform
    } // class InverseTransform
}
// end class ProjectionFactory2
