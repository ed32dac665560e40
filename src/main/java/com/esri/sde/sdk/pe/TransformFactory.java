/*
 * Builds a matched forward and inverse coordinate transform over interleaved x,y pairs, plus a
 * coefficient source that precomputes the two scale factors both transforms use. Each factory
 * method creates a new outer instance to host its inner class. The transforms accept those same
 * two factors, in the same order, as coeffs; when coeffs is null they derive them from t[0].
 */
package com.esri.sde.sdk.pe;

final class TransformFactory
{
	static CoordTransform inverse()
	{
		return new TransformFactory().new InverseTransform();
	}

	static CoordTransform forward()
	{
		return new TransformFactory().new ForwardTransform();
	}

	static CoefficientSource constants()
	{
		return new TransformFactory().new ConstantFunction();
	}

	class InverseTransform implements CoordTransform
	{

		public int transform(double t[], double c[], int ncoords, double[] coords, int err[], double coeffs[])
		{
			double dT;
			double phi;
			double dlambda0;
			double y;
			double x;
			double daem;
			double dbem;

			dT = t[0];
			dlambda0 = c[2];
			/* scale factors: precomputed ones when given, else derived from t[0] */
			if (coeffs == null)
			{
				// Example: t[0] = 2 gives daem = 2/√2 ≈ 1.414 and dbem ≈ 3.414.
				daem = dT / Math.sqrt(2);
				dbem = dT + daem;
			}
			else
			{
				daem = coeffs[0];
				dbem = coeffs[1];
				if (PeObject.DEBUG != 0)
				{
					daem = dT / Math.sqrt(2);
					dbem = dT + daem;
				}
			}
			int nlcnt = 0;
			// Rewrites coords in place, with pair i at 2i (x) and 2i+1 (y), so coords must hold at
			// least 2·ncoords values. Returns the number of pairs processed, and err is left
			// untouched.
			for (int i = 0; i < ncoords; i++)
			{
				y = coords[2 * i + 1];
				x = coords[2 * i + 0];
				// Undoes the forward step y = dbem·tan(phi/2): phi = 2·atan2(y, dbem), which matches
				// when dbem > 0.
				phi = 2.0 * Math.atan2(y, dbem);
				coords[2 * i + 1] = phi;
				coords[2 * i + 0] = PeMath.delta(x / daem + dlambda0);
				nlcnt++;
				if (PeObject.DEBUG != 0)
					break;
			}
			return nlcnt;
		}
	}

	class ForwardTransform implements CoordTransform
	{

		public int transform(double t[], double c[], int ncoords, double[] coords, int err[], double coeffs[])
		{
			double daem, dbem;
			double dT = t[0];
			double dlambda0 = c[2];

			/* scale factors: precomputed ones when given, else derived from t[0] */
			if (coeffs == null)
			{
				daem = dT / Math.sqrt(2);
				dbem = dT + daem;
			}
			else
			{
				daem = coeffs[0];
				dbem = coeffs[1];
				if (PeObject.DEBUG != 0)
				{
					daem = dT / Math.sqrt(2);
					dbem = dT + daem;
				}
			}
			int nlcnt = 0;
			for (int i = 0; i < ncoords; i++)
			{
				double phi = coords[2 * i + 1];
				double olng = PeMath.delta(coords[2 * i + 0] - dlambda0);
				// Example: phi = π/2 with dbem ≈ 3.414 gives oh ≈ 3.414·tan(π/4) ≈ 3.414.
				double oh = dbem * Math.tan(phi / 2.0);
				coords[2 * i + 0] = olng * daem;
				coords[2 * i + 1] = oh;
				nlcnt++;
				if (PeObject.DEBUG != 0)
					break;
			}
			return nlcnt;

		}
	};

	class ConstantFunction implements CoefficientSource
	{
		public GridData compute(double[] t, double[] u)
		{
			GridData gdptr = new GridData();
			int nconst = 2;
			// dims has two entries, both 2. values holds exactly daem then dbem, the order the
			// transforms read from coeffs.
			gdptr.dims = new int[nconst];
			gdptr.values = new double[2 * 1];
			gdptr.dims[0] = 2;
			gdptr.dims[1] = 2;

			/* the two scale factors used by the coordinate transforms */
			double dT = t[0];
			double daem = dT / Math.sqrt(2);
			double dbem = dT + daem;

			gdptr.values[0] = daem;
			gdptr.values[1] = dbem;
			return gdptr;
		}
	};

}
