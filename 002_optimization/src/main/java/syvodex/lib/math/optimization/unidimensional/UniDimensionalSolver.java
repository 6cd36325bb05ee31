package syvodex.lib.math.optimization.unidimensional;

import java.io.Serializable;

import syvodex.lib.math.optimization.ExtremumTypes;

/**
 * The <CODE>UniDimensionalSolver</CODE> class seeks the extremes of a
 * unidimensional function which can be specified as a constructor parameter for
 * the class, or by using <CODE>setFunction</CODE>. An internal
 * <CODE>UniDimensionalSolverImplementation</CODE> object is created, and all
 * method calls are forwarded to this object. Every forwarded call counts
 * against a limited number of demo invocations.
 */
public class UniDimensionalSolver implements Serializable {
	private UniDimensionalSolverImplementation reference = null;

	/**
	 * Creates a (demo) <CODE>UniDimensionalSolver</CODE> object with no
	 * function set.
	 */
	public UniDimensionalSolver() {
		reference = new UniDimensionalSolverImplementation();
	}

	/**
	 * Creates a (demo) <CODE>UniDimensionalSolver</CODE> object which will work
	 * with the given function.
	 */
	public UniDimensionalSolver(UniDimensionalFunction function) {
		reference = new UniDimensionalSolverImplementation(function);
	}

	/**
	 * Changes the current function.
	 */
	public void setFunction(UniDimensionalFunction function)
			throws UniDimensionalSolverDemoException {
		payUp();
		reference.setFunction(function);
	}

	/**
	 * Seeks the extreme in single direction if extremum was found, returns
	 * positive infinity otherwise.
	 * 
	 * @param start
	 *            the starting point for a line search
	 * @param bracker
	 *            bracketing algorithm
	 * @param locator
	 *            precise extremum locator
	 * @param probe
	 *            step to do when bracketing
	 * @param maxstep
	 *            maximum step size
	 * @param precision
	 *            desired answer precision
	 * @param maxiterations
	 *            maximum number of iterations to be performed
	 * @return extreme value
	 * @exception TooManyUniDimensionalIterationsException
	 *                too many iterations used by the algorithm. Partial result
	 *                is attached.
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 * @exception UniDimensionalSolverDemoException
	 *                the demo invocations are used up
	 */
	public double seekExtremeValueUnidir(double start, BracketingAlgorithm bracker,
	        LocateAlgorithm locator, double probe, double maxstep,
	        double precision, int maxiterations)
	        throws TooManyUniDimensionalIterationsException,
	        InvalidUniDimensionalFunctionException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.seekExtremeValueUnidir(start, bracker, locator,
		        probe, maxstep, precision, maxiterations);
	}
	/**
     * Seeks the extreme in single direction and returns it together with its
     * type; the value is positive infinity if no extremum was found.
     * 
     * @param start
     *            the starting point for a line search
     * @param bracker
     *            bracketing algorithm
     * @param locator
     *            precise extremum locator
     * @param probe
     *            step to do when bracketing
     * @param maxstep
     *            maximum step size
     * @param precision
     *            desired answer precision
     * @param maxiterations
     *            maximum number of iterations to be performed
     * @return extreme object
     * @exception TooManyUniDimensionalIterationsException
     *                too many iterations used by the algorithm. Partial result
     *                is attached.
     * @exception InvalidUniDimensionalFunctionException
     *                solver encountered an invalid function (infinite or NaN)
     * @exception UniDimensionalSolverDemoException
     *                the demo invocations are used up
     */
    public Extremum seekExtremeUnidir(double start, BracketingAlgorithm bracker,
            LocateAlgorithm locator, double probe, double maxstep,
            double precision, int maxiterations)
            throws TooManyUniDimensionalIterationsException,
            InvalidUniDimensionalFunctionException, UniDimensionalException,
            UniDimensionalSolverDemoException {
        payUp();
        return reference.seekExtremeUnidir(start, bracker, locator,
                probe, maxstep, precision, maxiterations);
    }

	/**
	 * Seeks the extreme in both directions, returns positive infinity if no
	 * extremum was found.
	 * 
	 * @param start
	 *            the starting point for a line search
	 * @param bracker
	 *            bracketing algorithm
	 * @param locator
	 *            precise extremum locator
	 * @param probe
	 *            step to do when bracketing
	 * @param maxstep
	 *            maximum step size
	 * @param precision
	 *            desirable answer precision
	 * @param maxiterations
	 *            maximum number of iterations to be performed
	 * @return extreme value
	 * @exception TooManyUniDimensionalIterationsException
	 *                too many iterations used by the algorithm. Partial result
	 *                is attached.
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 * @exception UniDimensionalSolverDemoException
	 *                the demo invocations are used up
	 */
	public double seekExtremeBidir(double start, BracketingAlgorithm bracker,
	        LocateAlgorithm locator, double probe, double maxstep,
	        double precision, int maxiterations)
	        throws TooManyUniDimensionalIterationsException,
	        InvalidUniDimensionalFunctionException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.seekExtremeBidir(start, bracker, locator, probe,
		        maxstep, precision, maxiterations);
	}

	/**
	 * Seeks the next extreme of the given type to the right of a given point.
	 * The method returns positive infinity if the function has no such
	 * extreme. Note that the expected function is continuous. If this is not
	 * the case, the method may return a value where no local extreme is
	 * present. This method is a convenient shortcut for
	 * <CODE>seekNextExtreme(types,start,precision,bracketers,locators,maxiterations)</CODE>
	 * with <CODE>AccelBracketing</CODE> and <CODE>ParabolicBracketing</CODE>
	 * bracketers and <CODE>LinearLocate</CODE> and <CODE>BrentLocate</CODE>
	 * locators.
	 * 
	 * @param types
	 *            <CODE>ExtremumTypes.MINIMUM</CODE> or
	 *            <CODE>ExtremumTypes.MAXIMUM</CODE>.
	 * @param start
	 *            starting point for extreme search
	 * @param precision
	 *            the desired accuracy
	 * @param maxiterations
	 *            maximum number of iterations to be performed
	 * @return next extreme location or positive infinity
	 * @exception UniDimensionalException
	 *                algorithm encountered a general problem
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 * @exception UniDimensionalSolverDemoException
	 *                the demo invocations are used up
	 */
	public double seekNextExtreme(ExtremumTypes types, double start,
	        double precision, int maxiterations)
	        throws TooManyUniDimensionalIterationsException,
	        InvalidUniDimensionalFunctionException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.seekNextExtreme(types, start, precision, maxiterations);
	}

	/**
	 * Seeks the next extreme of the given type to the right of a given point
	 * using the given bracketing and locating algorithms. The method returns
	 * positive infinity if the function has no such extreme. Note that the
	 * expected function is continuous. If this is not the case, the method may
	 * return a value where no local extreme is present.
	 * 
	 * @param types
	 *            <CODE>ExtremumTypes.MINIMUM</CODE> or
	 *            <CODE>ExtremumTypes.MAXIMUM</CODE>.
	 * @param start
	 *            starting point for extreme search
	 * @param precision
	 *            the desired accuracy
	 * @param bracketers
	 *            bracketing algorithms
	 * @param locators
	 *            extreme locators
	 * @param maxiterations
	 *            maximum number of iterations to be performed
	 * @return next extreme location or positive infinity
	 * @exception UniDimensionalException
	 *                algorithm encountered general problem
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 * @exception UniDimensionalSolverDemoException
	 *                the demo invocations are used up
	 */
	public double seekNextExtreme(ExtremumTypes types, double start,
	        double precision, BracketingAlgorithm[] bracketers,
	        LocateAlgorithm[] locators, int maxiterations)
	        throws TooManyUniDimensionalIterationsException,
	        InvalidUniDimensionalFunctionException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.seekNextExtreme(types, start, precision, bracketers,
		        locators, maxiterations);
	}

	/**
	 * Seeks the next extreme of the given type to the right of a given point,
	 * also using the first derivative of the function. The function must be a
	 * <CODE>Derivative</CODE>. This method is a convenient shortcut for the
	 * more generic version with <CODE>AccelBracketing</CODE>,
	 * <CODE>ParabolicBracketing</CODE> and <CODE>AccelDerivBracketing</CODE>
	 * bracketers and <CODE>CubicDerivLocate</CODE> and
	 * <CODE>BrentDerivLocate</CODE> locators.
	 * 
	 * @param types
	 *            <CODE>ExtremumTypes.MINIMUM</CODE> or
	 *            <CODE>ExtremumTypes.MAXIMUM</CODE>.
	 * @param start
	 *            starting point for extreme search
	 * @param precision
	 *            the desired accuracy
	 * @param maxiterations
	 *            maximum number of iterations to be performed
	 * @return next extreme location or positive infinity
	 * @exception UniDimensionalException
	 *                an internal solver problem, or the function has no
	 *                derivative
	 * @exception TooManyUniDimensionalIterationsException
	 *                too much iterations were requested by the algorithm.
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 * @exception UniDimensionalSolverDemoException
	 *                the demo invocations are used up
	 */
	public double seekNextExtremeDeriv(ExtremumTypes types, double start,
	        double precision, int maxiterations)
	        throws TooManyUniDimensionalIterationsException,
	        InvalidUniDimensionalFunctionException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.seekNextExtremeDeriv(types, start, precision,
		        maxiterations);
	}

	/**
	 * Seeks the next extreme of the given type to the right of a given point,
	 * also using the first derivative of the function, with the given
	 * bracketing and locating algorithms. The function must be a
	 * <CODE>Derivative</CODE>.
	 * 
	 * @param types
	 *            <CODE>ExtremumTypes.MINIMUM</CODE> or
	 *            <CODE>ExtremumTypes.MAXIMUM</CODE>.
	 * @param start
	 *            starting point for extreme search
	 * @param precision
	 *            the desired accuracy
	 * @param bracketers
	 *            an array of bracketting algorithms
	 * @param locators
	 *            an array of locating algorithms
	 * @param maxiterations
	 *            maximum number of iterations to be performed.
	 * @return next extreme location
	 * @exception UniDimensionalException
	 *                solver encountered general problem, or the current
	 *                function is not a <CODE>Derivative</CODE>
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 * @exception UniDimensionalSolverDemoException
	 *                the demo invocations are used up
	 */
	public double seekNextExtremeDeriv(ExtremumTypes types, double start,
	        double precision, BracketingAlgorithm[] bracketers,
	        LocateAlgorithm[] locators, int maxiterations)
	        throws TooManyUniDimensionalIterationsException,
	        InvalidUniDimensionalFunctionException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.seekNextExtremeDeriv(types, start, precision, bracketers,
		        locators, maxiterations);
	}

	/**
	 * Calculates the location of the global extreme of the given type on the
	 * given interval. This method is a convenient shortcut for the more generic
	 * version, which utilises <CODE>AccelBracketing</CODE> and
	 * <CODE>ParabolicBracketing</CODE> brackets and <CODE>LinearLocate</CODE>
	 * and <CODE>BrentLocate</CODE> locators.
	 * 
	 * @param types
	 *            <CODE>ExtremumTypes.MINIMUM</CODE> or
	 *            <CODE>ExtremumTypes.MAXIMUM</CODE>
	 * @param start
	 *            start of the interval
	 * @param end
	 *            end of the interval
	 * @param subintervals
	 *            number of segments for the interval to be subdivided in
	 * @param precision
	 *            precision for a line search to meet
	 * @param maxiterations
	 *            total maximum number of iterations for the solver to perform
	 * @return global extreme location
	 * @exception UniDimensionalException
	 *                solver encountered general problem
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 */
	public double globalExtreme(ExtremumTypes types, double start, double end,
	        int subintervals, double precision, int maxiterations)
	        throws InvalidUniDimensionalFunctionException,
	        TooManyUniDimensionalIterationsException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.globalExtreme(types, start, end, subintervals,
		        precision, maxiterations);
	}

	/**
	 * Calculates the location of the global extreme of the given type on the
	 * given interval using selectable bracketing and locating algorithms.
	 * 
	 * @param types
	 *            <CODE>ExtremumTypes.MINIMUM</CODE> or
	 *            <CODE>ExtremumTypes.MAXIMUM</CODE>
	 * @param start
	 *            start of the interval
	 * @param end
	 *            end of the interval
	 * @param subintervals
	 *            number of segments for the interval to be subdivided in
	 * @param precision
	 *            precision for a line search to meet
	 * @param bracketers
	 *            an array of bracketers
	 * @param locators
	 *            an array of locators
	 * @param maxiterations
	 *            total maximum number of iterations for the solver to perform
	 * @return global extreme location
	 * @exception UniDimensionalException
	 *                solver encountered general problem
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 */
	public double globalExtreme(ExtremumTypes types, double start, double end,
	        int subintervals, double precision, BracketingAlgorithm[] bracketers,
	        LocateAlgorithm[] locators, int maxiterations)
	        throws InvalidUniDimensionalFunctionException,
	        TooManyUniDimensionalIterationsException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.globalExtreme(types, start, end, subintervals,
		        precision, bracketers, locators, maxiterations);
	}

	/**
	 * Calculates the location of the global extreme of the given type on the
	 * given interval, also using the first derivative of the function. This
	 * method is a convenient shortcut for the more generic version, which
	 * utilises <CODE>AccelBracketing, ParabolicBracketing, AccelDerivBracketing
	 * </CODE>
	 * brackets and <CODE>LinearLocate, BrentLocate, CubicDerivLocate, BrentDerivLocate
	 * </CODE>
	 * locators.
	 * 
	 * @param types
	 *            <CODE>ExtremumTypes.MINIMUM</CODE> or
	 *            <CODE>ExtremumTypes.MAXIMUM</CODE>
	 * @param start
	 *            start of the interval
	 * @param end
	 *            end of the interval
	 * @param subintervals
	 *            number of segments for the interval to be subdivided in
	 * @param precision
	 *            precision for a line search to meet
	 * @param maxiterations
	 *            total maximum number of iterations for the solver to perform
	 * @return global extreme location
	 * @exception UniDimensionalException
	 *                solver encountered general problem
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 */
	public double globalExtremeDeriv(ExtremumTypes types, double start, double end,
	        int subintervals, double precision, int maxiterations)
	        throws InvalidUniDimensionalFunctionException,
	        TooManyUniDimensionalIterationsException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.globalExtremeDeriv(types, start, end, subintervals,
		        precision, maxiterations);
	}

	/**
	 * Calculates the location of the global extreme of the given type on the
	 * given interval, also using the first derivative of the function, with
	 * selectable bracketing and locating algorithms.
	 * 
	 * @param types
	 *            <CODE>ExtremumTypes.MINIMUM</CODE> or
	 *            <CODE>ExtremumTypes.MAXIMUM</CODE>
	 * @param start
	 *            start of the interval
	 * @param end
	 *            end of the interval
	 * @param subintervals
	 *            number of segments for the interval to be subdivided in
	 * @param precision
	 *            precision for a line search to meet
	 * @param bracketers
	 *            an array of bracketers
	 * @param locators
	 *            an array of locators
	 * @param maxiterations
	 *            total maximum number of iterations for the solver to perform
	 * @return global extreme location
	 * @exception UniDimensionalException
	 *                solver encountered general problem
	 * @exception InvalidUniDimensionalFunctionException
	 *                solver encountered an invalid function (infinite or NaN)
	 */
	public double globalExtremeDeriv(ExtremumTypes types, double start, double end,
	        int subintervals, double precision, BracketingAlgorithm[] bracketers,
	        LocateAlgorithm[] locators, int maxiterations)
	        throws InvalidUniDimensionalFunctionException,
	        TooManyUniDimensionalIterationsException, UniDimensionalException,
	        UniDimensionalSolverDemoException {
		payUp();
		return reference.globalExtremeDeriv(types, start, end, subintervals,
		        precision, bracketers, locators, maxiterations);
	}

	private static class UniDimensionalSolverImplementation implements
	        Serializable {
		private UniDimensionalFunction function = null;
		private double INF = Double.POSITIVE_INFINITY;

		/**
		 * Creates a <CODE>UniDimensionalSolverImplementation</CODE> object
		 * with no function set.
		 */
		public UniDimensionalSolverImplementation() {
			function = null;
		}

		/**
		 * Creates a <CODE>UniDimensionalSolverImplementation</CODE> object
		 * which will work with the given function.
		 */
		public UniDimensionalSolverImplementation(Object function) {
			this.function = retrieveDeliveryAsUniDimensionalFunction(function);
		}

		/**
		 * Changes the current function.
		 */
		public void setFunction(Object function) {
			this.function = retrieveDeliveryAsUniDimensionalFunction(function);
		}

		/**
		 * Retrieves given object as a UniDimensionalFunction.
		 */
		public UniDimensionalFunction retrieveDeliveryAsUniDimensionalFunction(Object r) {
			return (UniDimensionalFunction) r;
		}

		/**
		 * Seeks the extreme in single direction if extremum was found, returns
		 * positive infinity otherwise.
		 * 
		 * @param start
		 *            the starting point for a line search
		 * @param bracker
		 *            bracketing algorithm
		 * @param locator
		 *            precise extremum locator
		 * @param probe
		 *            step to do when bracketing
		 * @param maxstep
		 *            maximum step size
		 * @param precision
		 *            desired answer precision
		 * @param maxiterations
		 *            maximum number of iterations to be performed
		 * @return extreme value
		 * @exception TooManyUniDimensionalIterationsException
		 *                too many iterations used by the algorithm. Partial
		 *                result is attached.
		 * @exception InvalidUniDimensionalFunctionException
		 *                solver encountered an invalid function (infinite or
		 *                NaN)
		 */
		public double seekExtremeValueUnidir(double start,
		        BracketingAlgorithm bracker, LocateAlgorithm locator,
		        double probe, double maxstep, double precision,
		        int maxiterations)
		        throws TooManyUniDimensionalIterationsException,
		        InvalidUniDimensionalFunctionException, UniDimensionalException {
			// an aggressive bracketing procedure
			Bracket bracket = bracker.bracketUnidir(start, function, probe,
			        maxstep);
			if (bracket != null) {
				// a slow extreme locator
				return locator.locate(bracket, function, precision,
				        maxiterations);
			} else {
			    return INF;
			}
		}
		
		/**
	     * Seeks the extreme in single direction and returns it together with
	     * its type; if no extremum was found, the type is 0 and the value is
	     * positive infinity.
	     * 
	     * @param start
	     *            the starting point for a line search
	     * @param bracker
	     *            bracketing algorithm
	     * @param locator
	     *            precise extremum locator
	     * @param probe
	     *            step to do when bracketing
	     * @param maxstep
	     *            maximum step size
	     * @param precision
	     *            desired answer precision
	     * @param maxiterations
	     *            maximum number of iterations to be performed
	     * @return extreme object
	     * @exception TooManyUniDimensionalIterationsException
	     *                too many iterations used by the algorithm. Partial
	     *                result is attached.
	     * @exception InvalidUniDimensionalFunctionException
	     *                solver encountered an invalid function (infinite or
	     *                NaN)
	     */
	    public Extremum seekExtremeUnidir(double start,
	            BracketingAlgorithm bracker, LocateAlgorithm locator,
	            double probe, double maxstep, double precision,
	            int maxiterations) throws TooManyUniDimensionalIterationsException,
	            InvalidUniDimensionalFunctionException, UniDimensionalException {
	        // an aggressive bracketing procedure
	        Bracket bracket = bracker.bracketUnidir(start, function, probe,
	                maxstep);
	        Extremum result = new Extremum();
	        if (bracket != null) {
	            // a slow extreme locator
	            result.type = bracket.extremeType();
	            result.value = locator.locate(bracket, function, precision,
	                    maxiterations);
	        } else {
	            result.type = 0;
	            result.value = INF;
	        }
	        return result;
	    }

		/**
		 * Seeks the extreme in both directions, returns positive infinity if no
		 * extremum was found.
		 * 
		 * @param start
		 *            the starting point for a line search
		 * @param bracker
		 *            bracketing algorithm
		 * @param locator
		 *            precise extremum locator
		 * @param probe
		 *            step to do when bracketing
		 * @param maxstep
		 *            maximum step size
		 * @param precision
		 *            desirable answer precision
		 * @param maxiterations
		 *            maximum number of iterations to be performed
		 * @return extreme value
		 * @exception TooManyUniDimensionalIterationsException
		 *                too many iterations used by the algorithm. Partial
		 *                result is attached.
		 * @exception InvalidUniDimensionalFunctionException
		 *                solver encountered an invalid function (infinite or
		 *                NaN)
		 */
		public double seekExtremeBidir(double start,
		        BracketingAlgorithm bracker, LocateAlgorithm locator,
		        double probe, double maxstep, double precision,
		        int maxiterations)
		        throws TooManyUniDimensionalIterationsException,
		        InvalidUniDimensionalFunctionException, UniDimensionalException {
			// an aggressive bracketing procedure
			Bracket bracket = bracker.bracketBidir(start, function, probe,
			        maxstep);
			if (bracket != null) {
				// a slow extreme locator
				return locator.locate(bracket, function, precision,
				        maxiterations);
			} else {
			    return INF;
			}
		}

		/**
		 * Determines whether the point <CODE>x</CODE> is a local extreme.
		 * 
		 * @param minormax
		 *            type of extremum to check for
		 * @param x
		 *            location of current point
		 * @param delta
		 *            width of the interval around the current point
		 * @return true if an extreme of the given type lies around the point
		 * @exception InvalidUniDimensionalFunctionException
		 *                the function value at a probing location is infinite
		 *                or NaN
		 */
		private boolean checkExtreme(int minormax, double x, double delta,
		        UniDimensionalFunction function)
		        throws InvalidUniDimensionalFunctionException {
			double lnext = 0.0; // value at the current left probe
			double lval = Double.NaN; // value at the left edge
			double rval = Double.NaN; // value at the right edge
			double rnext = 0.0; // value at the current right probe
			double dl = delta / 8.0; // current step on the left
			double dr = delta / 8.0; // current step on the right
			boolean ldir = true; // keep probing on the left
			boolean rdir = true; // keep probing on the right

			// make sure we hardly evaluate at x = +infinity
			if (x == INF)
				return false;

			// ---
			// calculate the limits of the left and right segments to be checked
			// ---
			double lmin = x - delta / 2.0;
			double rmin = x + delta / 2.0;

			// ---
			// calculate and evauate current probing point on the lower edge
			// ---
			try {
				lval = function.getValueAt(lmin);
			} catch (InvalidUniDimensionalFunctionException e) {
				throw e; // bad :-(
			} catch (Exception e) {
			}

			// ---
			// calculate and evauate current probing point on the upper edge
			// ---
			try {
				rval = function.getValueAt(rmin);
			} catch (InvalidUniDimensionalFunctionException e) {
				throw e; // very bad :-(((
			} catch (Exception e) {
			}

			do {
				// ---
				// evaluate the function to the left of the left edge
				// ---
				if (ldir) {
					double probe = lmin - dl;
					try {
						lnext = function.getValueAt(probe);
					} catch (InvalidUniDimensionalFunctionException e) {
						throw e; // bad :-(
					} catch (Exception e) {
					}
				}

				// ---
				// evaluate the function to the right of the right edge
				// ---
				if (rdir) {
					double probe = rmin + dr;
					try {
						rnext = function.getValueAt(probe);
					} catch (InvalidUniDimensionalFunctionException e) {
						throw e; // very bad :-(((
					} catch (Exception e) {
					}
				}

				// ---
				// return false if the function has the wrong orientation on
				// either side
				// ---
				if ((minormax * (lnext - lval) < 0)
				        || (minormax * (rval - rnext) > 0))
					return false;

				// ---
				// the left side has the right orientation: stop probing there
				// and return true if the right side has it as well
				// ---
				if ((minormax * (lnext - lval) > 0)) {
					ldir = false;
					if (minormax * (rval - rnext) < 0) {
						return true;
					}
				}

				// ---
				// the right side has the right orientation: stop probing there
				// ---
				if ((minormax * (rval - rnext) < 0)) {
					rdir = false;
				}

				// ---
				// double the steps on the sides still undecided
				// ---
				if (ldir)
					dl = dl * 2.0;
				if (rdir)
					dr = dr * 2.0;
			} while ((ldir || rdir) && Math.max(dl, dr) < INF);

			// hit infinity on either direction
			return false;
		}

		/**
		 * Determines whether the point <CODE>x</CODE> is a local extreme,
		 * also checking the sign of the derivative.
		 * 
		 * @param minormax
		 *            type of extremum to check for
		 * @param x
		 *            location of current point
		 * @param delta
		 *            width of the interval around the current point
		 * @return true if an extreme of the given type lies around the point
		 * @exception InvalidUniDimensionalFunctionException
		 *                the function value at a probing location is infinite
		 *                or NaN
		 */
		private boolean checkExtremeDeriv(int minormax, double x,
		        double delta, Derivative function)
		        throws InvalidUniDimensionalFunctionException {
			double lnext = 0.0; // value at the current left probe
			double lval = Double.NaN; // value at the left edge
			double rval = Double.NaN; // value at the right edge
			double rnext = 0.0; // value at the current right probe
			double lderiv = 0.0; // derivative at the current left probe
			double laux = Double.NaN; // derivative at the left edge
			double raux = Double.NaN; // derivative at the right edge
			double rderiv = 0.0; // derivative at the current right probe
			double dl = delta / 8.0; // current step on the left
			double dr = delta / 8.0; // current step on the right
			boolean ldir = true; // keep probing on the left
			boolean rdir = true; // keep probing on the right

			// make sure we hardly evaluate at +infinity
			if (x == INF)
				return false;

			// ---
			// calculate the limits of the left and right segments to be checked
			// ---
			double lmin = x - delta / 2.0;
			double rmin = x + delta / 2.0;

			// ---
			// calculate and evauate current probing point on the left
			// ---
			try {
				lval = function.getValueAt(lmin);
			} catch (InvalidUniDimensionalFunctionException e) {
				throw e; // bad :-(
			} catch (Exception e) {
			}
			try {
				laux = function.getDerivativeAt(lmin);
			} catch (Exception e) {
			} // ignore non - critical math exception

			// ---
			// calculate and evauate current probing point on the right
			// ---
			try {
				rval = function.getValueAt(rmin);
			} catch (InvalidUniDimensionalFunctionException e) {
				throw e; // very bad :-(((
			} catch (Exception e) {
			}
			try {
				raux = function.getDerivativeAt(rmin);
			} catch (Exception e) {
			} // ignore non - critical math exception

			// ---
			// if left and right are on the same side of the zero then return
			// immediately -- no extreme present in [lmin, rmin]
			// ---
			if (laux * raux > 0.0)
				return false;

			do {
				// ---
				// evaluate the function to the left of the left edge
				// ---
				if (ldir) {
					double probe = lmin - dl;
					try {
						lnext = function.getValueAt(probe);
					} catch (InvalidUniDimensionalFunctionException e) {
						throw e; // bad :-(
					} catch (Exception e) {
					}
					try {
						lderiv = function.getDerivativeAt(probe);
					} catch (InvalidUniDimensionalFunctionException e) {
						throw e; // very bad :-(((
					} catch (Exception e) {
					}
				}

				// ---
				// evaluate the function to the right of the right edge
				// ---
				if (rdir) {
					double probe = rmin + dr;
					try {
						rnext = function.getValueAt(probe);
					} catch (InvalidUniDimensionalFunctionException e) {
						throw e; // very bad :-(((
					} catch (Exception e) {
					}
					try {
						rderiv = function.getDerivativeAt(probe);
					} catch (InvalidUniDimensionalFunctionException e) {
						throw e; // very bad :-((
					} catch (Exception e) {
					}
				}

				// ---
				// return false if the function has the wrong orientation on
				// either side or the derivatives have the same sign
				// ---
				if ((minormax * (lnext - lval) < 0)
				        || (minormax * (rval - rnext) > 0)
				        || (lderiv * rderiv > 0.0))
					return false;

				// ---
				// the left side has the right orientation: stop probing there
				// and return true if the right side has it as well
				// ---
				if ((minormax * (lnext - lval) > 0)) {
					ldir = false;
					if ((minormax * (rval - rnext) < 0)
					        && (lderiv * rderiv < 0.0)) {
						return true;
					}
				}

				// ---
				// the right side has the right orientation: stop probing there
				// ---
				if ((minormax * (rval - rnext) < 0)) {
					rdir = false;
				}

				// ---
				// double the steps on the sides still undecided
				// ---
				if (ldir)
					dl = dl * 2.0;
				if (rdir)
					dr = dr * 2.0;
			} while ((ldir || rdir) && Math.max(dl, dr) < INF);

			// hit infinity on either direction
			return false;
		}

		/**
		 * Seeks the next extreme of the given type to the right of a given
		 * point. This method is a convenient shortcut for the more generic
		 * version with <CODE>AccelBracketing</CODE> and
		 * <CODE>ParabolicBracketing</CODE> bracketers and
		 * <CODE>LinearLocate</CODE> and <CODE>BrentLocate</CODE> locators.
		 * 
		 * @param types
		 *            type of extremum to perform search for
		 * @param start
		 *            starting point for extreme search
		 * @param precision
		 *            a desired accuracy
		 * @param maxiterations
		 *            maximum number of iterations to be performed
		 * @return next extreme location
		 * @exception UniDimensionalException
		 *                the algorithm encountered a failure
		 */
		public double seekNextExtreme(ExtremumTypes types, double start,
		        double precision, int maxiterations)
		        throws TooManyUniDimensionalIterationsException,
		        InvalidUniDimensionalFunctionException, UniDimensionalException {
			return seekNextExtreme(types, start, precision,
			        new BracketingAlgorithm[] { new AccelBracketing(),
			                new ParabolicBracketing() }, new LocateAlgorithm[] {
			                new LinearLocate(), new BrentLocate() },
			        maxiterations);
		}

		/**
		 * Returns -1 if <CODE>before &lt; after</CODE>, 1 if
		 * <CODE>before &gt; after</CODE> and 0 otherwise.
		 */
		private int getDirection(double before, double after) {
			if (before < after)
				return -1;
			else if (before > after)
				return 1;
			else
				return 0;
		}

		/**
		 * Returns 1 if <CODE>differential &lt; 0</CODE>, -1 if
		 * <CODE>differential &gt;  0</CODE> and 0 otherwise.
		 */
		private int getDirectionByDifferential(double differential) {
			if (differential < 0.0)
				return 1;
			else if (differential > 0.0)
				return -1;
			else
				return 0;
		}
		
		/**
		 * Implements accurate intervals bisection method.
		 * 
		 * @param minormax minimum or maximum we're searching for
		 * @param left left boundary
		 * @param right right boundary
		 * @param precision desired precision
		 * @param function function to be minimized
		 * @return half interval location
		 * @exception InvalidUniDimensionalFunctionException The function returned
		 *            NaN or invalid value
		 */
		private double interval_half_check(int minormax, double left, double right, double precision,
		        UniDimensionalFunction function) throws InvalidUniDimensionalFunctionException {
			double half_width = (right - left);
			double min = left;
			do {
				half_width /= 2.0;
				double half = min + half_width / 2.0;
				// bail out if no more numeric digits can be added to 'half'
				if (half == min)
					return min;
				// the extreme lies around half: keep the left boundary
				if (checkExtreme(minormax, half, half_width, function))
					continue;
				else
				    // no extreme around half: move the left boundary to it
					min = half;
			} while (half_width > precision);
			return min;
		}

		/**
         * Implements accurate intervals bisection method.
         * 
         * @param minormax minimum or maximum we're searching for
         * @param left left boundary
         * @param right right boundary
         * @param precision desired precision
         * @param function function to be minimized
         * @return half interval location
         * @exception InvalidUniDimensionalFunctionException The function returned
         *            NaN or invalid value
         */
        private double interval_half_check_deriv(int minormax, double left, double right, double precision,
                Derivative function) throws InvalidUniDimensionalFunctionException {
            double half_width = (right - left);
            double min = left;
            do {
                half_width /= 2.0;
                double half = min + half_width / 2.0;
                // bail out if no more numeric digits can be added to 'half'
                if (half == min)
                    return min;
                // the extreme lies around half: keep the left boundary
                if (checkExtremeDeriv(minormax, half, half_width, function))
                    continue;
                else
                    // no extreme around half: move the left boundary to it
                    min = half;
            } while (half_width > precision);
            return min;
        }
		
		/**
         * Seeks the next extreme of the given type to the right of a given
         * point using the given bracketing and locating algorithms. The method
         * returns positive infinity if the function has no such extreme.
         * 
         * @param types type of extremum to perform search for
         * @param start starting point for extreme search
         * @param precision the desired accuracy
         * @param bracketers bracketing algorithms
         * @param locators extreme locators
         * @param maxiterations maximum number of iterations to be performed
         * @return next extreme location or positive infinity
         * @exception UniDimensionalException algorithm encountered general problem
         * @exception InvalidUniDimensionalFunctionException algorithm encountered an
         *                invalid function (infinite or NaN)
         */
		public double seekNextExtreme(ExtremumTypes types, double start,
		        double precision, BracketingAlgorithm[] bracketers, LocateAlgorithm[] locators,
		        int maxiterations) throws TooManyUniDimensionalIterationsException,
		        InvalidUniDimensionalFunctionException, UniDimensionalException {
			int nbrackets = 0;
			int nlocators = 0;
			// type of the extreme searched for
			int extremeType = types.value();
			if (bracketers != null)
				nbrackets = bracketers.length;
			if (locators != null)
				nlocators = locators.length;
			// step used to probe the function when bracketing
			double deltah = Math.sqrt(precision);
			// precision of the line searches
			double locatorprec = precision;
			// previous point
			double qmin = start;
			double lval = Double.NaN;
			try {
				lval = function.getValueAt(start);
			} catch (InvalidUniDimensionalFunctionException e) {
				throw e; // bad :-(
			} catch (Exception e) {
			}
			// last local extreme point
			double lmin = start;
			double initdelta = Math.sqrt(precision);
			// current step size
			double delta = initdelta;
			if (start + delta == start)
				delta = Math.abs(start) / 1.0E+14;
			// current point
			double rmin = start;
			// number of cycles when a fixed delta is being used
			int fixedcount = 0;
			// orientation of the function between the last two points
			int func_dir = 0;
			// flag telling whether a new line search is needed
			boolean min_search = true;
			final double DeltaGrowthBase = 3.0;
			final double MaxDeltaPercent = 0.8;
			double deltacount = DeltaGrowthBase;
			double factorDeltaCoef = MaxDeltaPercent;
			int i;
			for (i = 1; i <= maxiterations; i++) {
				double extq = INF;
				// ---
				// perform a bracket-locate search using the different
				// bracketing algorithms
				// ---
				double dtmp = (min_search && (fixedcount == 0)) ? 1.3
				        : (min_search ? 1.55 : 2.0);
				for (int b = 0; b <= nbrackets - 1; b++)
					for (int l = 0; l <= 0; l++) {
						double location;
						try {
							location = seekExtremeValueUnidir(rmin, bracketers[b], locators[l],
							        deltah, dtmp, locatorprec, 50);
						} catch (TooManyUniDimensionalIterationsException e) {
							location = e.getPartialResultDouble();
						}
						if ((rmin <= location) && (location < extq)) {
						    extq = location;
						}
					}
				// retry with a small probe if the last extreme is too close
				if ((Math.abs(lmin - rmin) / Math.abs(extq - rmin)) < 0.010) {
					double dprobe = locatorprec;
					for (double dtmpmax = 1.5; dtmpmax <= 1.6; dtmpmax += 0.1) {
						for (int b = 0; b <= nbrackets - 1; b++) {
							for (int l = 0; l <= 0; l++) {
								double location;
								try {
									location = seekExtremeValueUnidir(rmin, bracketers[b],
									        locators[l], dprobe, dtmpmax, locatorprec, 500);
								} catch (TooManyUniDimensionalIterationsException e) {
									location = e.getPartialResultDouble();
								}
								if ((rmin <= location) && (location < extq)) {
									extq = location;
								}
							}
						}
					}
					if (((Math.abs(lmin - rmin) / Math.abs(extq - rmin)) < 0.010)
					        && (!min_search)) {
					    min_search = true;
					    delta = initdelta;
					    if (rmin + delta == rmin) delta = Math.abs(rmin) / 1.0E+14;
					    fixedcount = 0;
					    deltacount = DeltaGrowthBase;
					}
				}
				
				double linedeltamax = factorDeltaCoef * Math.abs(extq - rmin);
				if (extq == rmin) {
				    lmin = extq;
				    fixedcount = 0;
				    deltacount = DeltaGrowthBase;
				    delta = initdelta;
				    if ((rmin + delta) == (rmin))
						delta = Math.abs(rmin) / 1.0E+14;
				} else if (!min_search || !(delta <= linedeltamax)) {
					// ---
					// line search towards the found extreme
					// ---
					min_search = false;
					double linestep;
					do {
						double bestNext = INF;
						linestep = extq - rmin;
						if (linestep <= 0.0)
							break;
						deltah = linestep / 100.0;
						double pmin = qmin;
						qmin = rmin;
						double qval = lval;
						int prev_func_dir = func_dir;
						if (rmin < -1.0E14
								&& ((rmin + factorDeltaCoef * linestep >= 0.0) || ((Math
										.abs(rmin) / Math.abs(rmin
										+ factorDeltaCoef * linestep)) > 1.0E14))) {
							rmin = rmin / 1.0E+10;
							break;
						}
						rmin = rmin + factorDeltaCoef * linestep;
						try {
							lval = function.getValueAt(rmin);
						} catch (InvalidUniDimensionalFunctionException e) {
							throw e; // bad :-(
						} catch (Exception e) {
						}
						func_dir = getDirection(qval, lval);
						// the orientation has flipped: the extreme is behind
						if ((prev_func_dir == extremeType) && (func_dir == -prev_func_dir)) {
							rmin = interval_half_check(prev_func_dir, pmin, rmin,
									precision, function);
							break;
						}
						for (int b = 0; b <= nbrackets - 1; b++) {
							for (int l = 0; l <= nlocators - 1; l++) {
								double location;
								try {
									location = seekExtremeValueUnidir(rmin, bracketers[b],
											locators[l], deltah, 2.0, locatorprec, 50);
								} catch (TooManyUniDimensionalIterationsException e) {
									location = e.getPartialResultDouble();
								}
								if ((rmin <= location)
										&& (location < bestNext))
									bestNext = location;
							}
						}

						if (bestNext == INF)
							break;
						if ((Math.abs(bestNext - extq) / Math.abs(linestep)) < 1.5)
							extq = bestNext;
						else if (checkExtreme(extremeType, (qmin + rmin) / 2.0, rmin
								- qmin, function)) {
							rmin = interval_half_check(extremeType, qmin, rmin,
									precision, function);
							break;
						}
					} while (linestep > precision);
					lmin = extq;
					fixedcount = 0;
					deltacount = DeltaGrowthBase;
					delta = Math.sqrt(precision);
					if (deltah < (precision / 2.0))
					    deltah = precision / 2.0;
				} else {
					// ---
					// step forward with a growing step
					// ---
					double pmin = qmin;
					qmin = rmin;
					int prev_func_dir = func_dir;
					if (rmin < -1.0E14
							&& ((rmin + delta >= 0.0) || ((Math.abs(rmin) / Math
									.abs(rmin + delta)) > 1.0E14))) {
						rmin = rmin / 1.0E+10;
						deltacount = DeltaGrowthBase;
						fixedcount = 0;
						delta = initdelta;
						if ((rmin + delta) == (rmin))
							delta = Math.abs(rmin) / 1.0E+14;
					} else {
						rmin = rmin + delta;
						fixedcount++;
						// every 15 steps increase the growth of the step
						if (fixedcount % 15 == 0) {
							deltacount *= 3.0;
						}
						delta *= deltacount;
					}
					if (rmin == Double.POSITIVE_INFINITY)
						return rmin;
					double qval = lval;
					try {
						lval = function.getValueAt(rmin);
					} catch (InvalidUniDimensionalFunctionException e) {
						throw e; // bad :-(
					} catch (Exception e) {
					}
					func_dir = getDirection(qval, lval);
					// the orientation has flipped: the extreme is behind
					if ((prev_func_dir == extremeType) && (func_dir == -prev_func_dir)) {
						rmin = interval_half_check(prev_func_dir,
								pmin, rmin, precision, function);
					}
				}
				// an extreme of the opposite type: restart with small steps
				if (checkExtreme(-extremeType, rmin, 2.0 * precision, function)) {
					min_search = true;
					delta = Math.sqrt(precision);
					fixedcount = 0;
					deltacount = DeltaGrowthBase;
					func_dir = extremeType; // correct the direction
					deltah = delta;
				}
				if (checkExtreme(extremeType, rmin, 2.0 * precision, function))
					return rmin;
				// ---
				// bail out if no more numeric precision can be gathered
				// ---
				if (rmin == INF) {
					return rmin;
				}
				// shift 'precision' units to the right
				double next = rmin + precision;
				qmin = rmin;
				double qval = lval;
				if (next == rmin)
					rmin += Math.abs(rmin) / 1.0E+14;
				else
					rmin = next;
				try {
					lval = function.getValueAt(rmin);
				} catch (InvalidUniDimensionalFunctionException e) {
					throw e; // bad :-(
				} catch (Exception e) {
				}
				func_dir = getDirection(qval, lval);
			}
			if (i > maxiterations)
				throw new TooManyUniDimensionalIterationsException(rmin);
			else
				return rmin;
		}

		/**
         * Seeks the next extreme of the given type to the right of a given
         * point, also using the first derivative. This method is a convenient
         * shortcut for the more generic version with
         * <CODE>AccelBracketing</CODE>, <CODE>ParabolicBracketing</CODE> and
         * <CODE>AccelDerivBracketing</CODE> bracketers and
         * <CODE>CubicDerivLocate</CODE> and <CODE>BrentDerivLocate</CODE>
         * locators.
         * 
         * @param types
         *            type of extremum to perform search for
         * @param start
         *            starting point for extreme search
         * @param precision
         *            a desired accuracy
         * @param maxiterations
         *            maximum number of iterations to be performed
         * @return next extreme location
         * @exception UniDimensionalException
         *                the algorithm encountered a failure
         */
        public double seekNextExtremeDeriv(ExtremumTypes types, double start,
                double precision, int maxiterations)
                throws TooManyUniDimensionalIterationsException,
                InvalidUniDimensionalFunctionException, UniDimensionalException {
            return seekNextExtremeDeriv(types, start, precision,
                    new BracketingAlgorithm[] { new AccelBracketing(),
                            new ParabolicBracketing(), new AccelDerivBracketing() }, new LocateAlgorithm[] {
                            new CubicDerivLocate(), new BrentDerivLocate() },
                    maxiterations);
        }

        /**
         * Seeks the next extreme of the given type to the right of a given
         * point, also using the first derivative, with the given bracketing and
         * locating algorithms. The function must be a <CODE>Derivative</CODE>.
         * 
         * @param types
         *            type of extremum to perform search for
         * @param start
         *            starting point for extreme search
         * @param precision
         *            the desired accuracy
         * @param bracketers
         *            an array of bracketting algorithms
         * @param locators
         *            an array of locating algorithms
         * @param maxiterations
         *            maximum number of iterations to be performed.
         * @return next extreme location
         * @exception UniDimensionalException
         *                solver encountered general problem, or the function
         *                is not a <CODE>Derivative</CODE>
         */
        public double seekNextExtremeDeriv(ExtremumTypes types, double start,
                double precision, BracketingAlgorithm[] bracketers, LocateAlgorithm[] locators,
                int maxiterations) throws TooManyUniDimensionalIterationsException,
                InvalidUniDimensionalFunctionException, UniDimensionalException {
            int nbrackets = 0;
            int nlocators = 0;
            // type of the extreme searched for
            int extremeType = types.value();
            if (bracketers != null)
                nbrackets = bracketers.length;
            if (locators != null)
                nlocators = locators.length;
            // step used to probe the function when bracketing
            double deltah = Math.sqrt(precision);
            Derivative derivative;
            try {
                derivative = (Derivative) function;
            } catch (ClassCastException e) {
                throw new UniDimensionalException("The algorithm is incompatible with the supplied function type.");
            }
            // precision of the line searches
            double locatorprec = precision;
            // previous point
            double qmin = start;
            // function value and derivative at the current point
            double lval = Double.NaN;
            try {
                lval = derivative.getValueAt(start);
            } catch (InvalidUniDimensionalFunctionException e) {
                throw e; // bad :-(
            } catch (Exception e) {
            }
            double laux = Double.NaN;
            try {
                laux = derivative.getDerivativeAt(start);
            } catch (InvalidUniDimensionalFunctionException e) {
                throw e; // bad :-(
            } catch (Exception e) {
            }
            // last local extreme point
            double lmin = start;
            double initdelta = Math.sqrt(precision);
            // current step size
            double delta = initdelta;
            if (start + delta == start)
                delta = Math.abs(start) / 1.0E+14;
            // current point
            double rmin = start;
            // number of cycles when fixed delta is applied
            int fixedcount = 0;
            // orientation of the function between the last two points
            int func_dir = 0;
            // orientation given by the derivative at the current point
            int diff_dir = -1000;
            boolean min_search = true;
            final double DeltaGrowthBase = 3.0;
            final double MaxDeltaPercent = 0.8;
            double deltacount = DeltaGrowthBase;
            double factorDeltaCoef = MaxDeltaPercent;

            int i;
            for (i = 1; i <= maxiterations; i++) {
                double extq = INF;
                // ---
                // perform a bracket-locate search using the different
                // bracketing algorithms
                // ---
                double dtmp = (min_search && (fixedcount == 0)) ? 1.3
                        : (min_search ? 1.55 : 2.0);
                for (int b_i = 0; b_i <= nbrackets - 1; b_i++)
                    for (int l_i = 0; l_i <= 0; l_i++) {
                        double location;
                        try {
                            location = seekExtremeValueUnidir(rmin,
                                    bracketers[b_i], locators[l_i], deltah, dtmp,
                                    locatorprec, 50);
                        } catch (TooManyUniDimensionalIterationsException e) {
                            location = e.getPartialResultDouble();
                        }
                        if ((rmin <= location) && (location < extq))
                            extq = location;
                    }
                // retry with a small probe if the last extreme is too close
                if ((Math.abs(lmin - rmin) / Math.abs(extq - rmin)) < 0.010) {
                    double dprobe = locatorprec;
                    for (double dtmpmax = 1.5; dtmpmax <= 1.6; dtmpmax += 0.1) {
                        for (int b_i = 0; b_i <= nbrackets - 1; b_i++) {
                            for (int l_i = 0; l_i <= 0; l_i++) {
                                double location;
                                try {
                                    location = seekExtremeValueUnidir(rmin,
                                            bracketers[b_i], locators[l_i], dprobe,
                                            dtmpmax, locatorprec, 500);
                                } catch (TooManyUniDimensionalIterationsException e) {
                                    location = e.getPartialResultDouble();
                                }
                                if ((rmin <= location) && (location < extq))
                                    extq = location;
                            }
                        }
                    }
                    if (((Math.abs(lmin - rmin) / Math.abs(extq - rmin)) < 0.010)
                            && (!min_search)) {
                        min_search = true;
                        delta = initdelta;
                        if ((rmin + delta) == (rmin)) {
                            delta = Math.abs(rmin) / 1.0E+14;
                        }
                        fixedcount = 0;
                        deltacount = DeltaGrowthBase;
                    }
                }
                double linedeltamax = factorDeltaCoef * Math.abs(extq - rmin);
                if (extq == rmin) {
                    lmin = extq;
                    fixedcount = 0;
                    delta = Math.sqrt(precision);
                } else if (!min_search || !(delta <= linedeltamax)) {
                    // ---
                    // line search towards the found extreme
                    // ---
                    min_search = false;
                    double linestep;
                    do {
                        double bestNext = INF;
                        linestep = extq - rmin;
                        if (linestep <= 0.0)
                            break;
                        deltah = linestep / 100.0;
                        double pmin = qmin;
                        qmin = rmin;
                        double qval = lval;
                        int prev_func_dir = func_dir;
                        int prev_diff_dir = diff_dir;
                        if (rmin < -1.0E14
                                && ((rmin + factorDeltaCoef * linestep >= 0.0) || ((Math
                                        .abs(rmin) / Math.abs(rmin
                                        + factorDeltaCoef * linestep)) > 1.0E14))) {
                            rmin = rmin / 1.0E+10;
                            break;
                        }
                        rmin = rmin + factorDeltaCoef * linestep;
                        try {
                            lval = derivative.getValueAt(rmin);
                            laux = derivative.getDerivativeAt(rmin);
                        } catch (InvalidUniDimensionalFunctionException e) {
                            throw e; // bad :-(
                        } catch (Exception e) {
                        }
                        func_dir = getDirection(qval, lval);
                        diff_dir = getDirectionByDifferential(laux);
                        // the derivative or the orientation has flipped: the
                        // extreme is behind
                        if ((prev_diff_dir == extremeType) && (diff_dir == -prev_diff_dir)) {
                            rmin = interval_half_check_deriv(prev_diff_dir, qmin, rmin,
                                    precision, derivative);
                            break;
                        }
                        if ((prev_func_dir == extremeType) && (func_dir == -prev_func_dir)) {
                            rmin = interval_half_check_deriv(prev_func_dir, pmin, rmin,
                                    precision, derivative);
                            break;
                        }
                        for (int b = 0; b <= nbrackets - 1; b++) {
                            for (int l = 0; l <= nlocators - 1; l++) {
                                double location;
                                try {
                                    location = seekExtremeValueUnidir(rmin, bracketers[b], locators[l],
                                            deltah, 2.0, locatorprec, 50);
                                } catch (TooManyUniDimensionalIterationsException e) {
                                    location = e.getPartialResultDouble();
                                }
                                if ((rmin <= location) && (location < bestNext))
                                    bestNext = location;
                            }
                        }
                        if (bestNext == INF)
                            break;
                        if (Math.abs(bestNext - extq) / Math.abs(linestep) < 0.75)
                            extq = bestNext;
                        else if (checkExtremeDeriv(extremeType, (qmin + rmin) / 2.0, rmin
                                - qmin, derivative)) {
                            rmin = interval_half_check_deriv(extremeType, qmin, rmin,
                                    precision, derivative);
                            break;
                        }
                    } while (linestep > precision);
                    lmin = extq;
                    fixedcount = 0;
                    deltacount = DeltaGrowthBase;
                    delta = Math.sqrt(precision);
                    if (deltah < (precision / 2.0))
                        deltah = precision / 2.0;
                } else {
                    // ---
                    // step forward with a growing step
                    // ---
                    double pmin = qmin;
                    qmin = rmin;
                    int prev_func_dir = func_dir;
                    int prev_diff_dir = diff_dir;
                    if (rmin < -1.0E14
                            && ((rmin + delta >= 0.0) || ((Math.abs(rmin) / Math
                                    .abs(rmin + delta)) > 1.0E14))) {
                        rmin = rmin / 1.0E+10;
                        deltacount = DeltaGrowthBase;
                        fixedcount = 0;
                        delta = initdelta;
                        if ((rmin + delta) == (rmin))
                            delta = Math.abs(rmin) / 1.0E+14;
                    } else {
                        rmin = rmin + delta;
                        fixedcount++;
                        // every 15 steps increase the growth of the step
                        if (fixedcount % 15 == 0)
                            deltacount *= 3.0;
                        delta *= deltacount;
                    }
                    if (rmin == Double.POSITIVE_INFINITY)
                        return rmin;
                    double qval = lval;
                    try {
                        lval = derivative.getValueAt(rmin);
                        laux = derivative.getDerivativeAt(rmin);
                    } catch (InvalidUniDimensionalFunctionException e) {
                        throw e; // very bad 8-(
                    } catch (Exception e) {
                    }
                    func_dir = getDirection(qval, lval);
                    int new_diff_dir = getDirectionByDifferential(laux);
                    // the derivative or the orientation has flipped: the
                    // extreme is behind
                    if ((prev_diff_dir == extremeType) && (new_diff_dir == -prev_diff_dir)) {
                        rmin = interval_half_check_deriv(prev_diff_dir, qmin, rmin,
                                precision, derivative);
                    } else if ((prev_func_dir == extremeType) && (func_dir == -prev_func_dir)) {
                        rmin = interval_half_check_deriv(prev_func_dir, pmin, rmin,
                                precision, derivative);
                    }
                }
                // an extreme of the opposite type: restart with small steps
                if (checkExtremeDeriv(-extremeType, rmin, 2.0 * precision, derivative)) {
                    min_search = true;
                    delta = Math.sqrt(precision);
                    fixedcount = 0;
                    deltacount = DeltaGrowthBase;
                    func_dir = extremeType; // correct the direction here
                    deltah = delta;
                }
                if (checkExtremeDeriv(extremeType, rmin, 2.0 * precision, derivative)) {
                    return rmin;
                }
                // ---
                // bail out if no more numeric precision can be gathered
                // ---
                if (rmin == INF) {
                    return rmin;
                }
                // shift 'precision' units to the right
                double next = rmin + precision;
                qmin = rmin;
                double qval = lval;
                if (next == rmin)
                    rmin += Math.abs(rmin) / 1.0E+14;
                else
                    rmin = next;
                // evaluate function at a new point
                try {
                    lval = derivative.getValueAt(rmin);
                    laux = derivative.getDerivativeAt(rmin);
                } catch (InvalidUniDimensionalFunctionException e) {
                    throw e; // bad :-(
                } catch (Exception e) {
                }
                func_dir = getDirection(qval, lval);
                diff_dir = getDirectionByDifferential(laux);
            }
            if (i > maxiterations) {
                throw new TooManyUniDimensionalIterationsException(rmin);
            }
            return rmin;
        }
        
		/**
		 * Calculates the location of the global extreme of the given type on
		 * the given interval using <CODE>AccelBracketing</CODE> and
		 * <CODE>ParabolicBracketing</CODE> bracketers and
		 * <CODE>LinearLocate</CODE> and <CODE>BrentLocate</CODE> locators.
		 */
		public double globalExtreme(ExtremumTypes types, double start,
		        double end, int subintervals, double precision,
		        int niter) throws InvalidUniDimensionalFunctionException,
		        TooManyUniDimensionalIterationsException,
		        UniDimensionalException {
			return globalExtreme(types, start, end,
			        subintervals, precision,
			        new BracketingAlgorithm[] { new AccelBracketing(),
			                new ParabolicBracketing() }, new LocateAlgorithm[] {
			                new LinearLocate(), new BrentLocate() }, niter);
		}

		/**
		 * Calculates the location of the global extreme of the given type on
		 * the given interval. The interval is walked from left to right with
		 * steps of at most one subinterval; every local extreme found on the
		 * way is compared with the best one so far, and intervals where the
		 * orientation of the function flips are searched recursively. The
		 * right end of the interval is checked last.
		 */
		public double globalExtreme(ExtremumTypes types, double start,
		        double end, int subintervals, double precision,
		        BracketingAlgorithm[] bracketers, LocateAlgorithm[] locators, int niter)
		        throws InvalidUniDimensionalFunctionException,
		        TooManyUniDimensionalIterationsException,
		        UniDimensionalException {
			int nbrackets = 0;
			int nlocators = 0;
			// type of the extreme searched for
			int extremeType = types.value();
			if (bracketers != null)
				nbrackets = bracketers.length;
			if (locators != null)
				nlocators = locators.length;
			// best value and its location found so far
			double bestval = Double.NaN;
			double best = start;
			try {
				bestval = function.getValueAt(start);
			} catch (InvalidUniDimensionalFunctionException e) {
				throw e; // very bad 8-)
			} catch (Exception e) {
			}
			// the subinterval's size
			double interval_delta = (end - start) / subintervals;
			// current and previous point
			double rmin = best;
			double qmin = rmin;
			// function value at the current point
			double lval = Double.NaN;
			try {
				lval = function.getValueAt(rmin);
			} catch (InvalidUniDimensionalFunctionException e) {
				throw e;
			} catch (Exception e) {
			}
			double locatorprec = precision;
			// last local extreme point
			double lmin = rmin;
			// current step size
			double delta = Math.sqrt(precision);
			double initdelta = Math.sqrt(precision);
			int fixedcount = 0;
			final double DeltaGrowthBase = 3.0;
			int func_dir = 0;
			boolean min_search = true;
			double deltacount = 3.0;
			final double factorDeltaCoef = 0.8;
			int i;
			for (i = 1; i <= niter && rmin < end; i++) {
				double deltah = Math.sqrt(precision);
				double extq = INF;
				double dtmp = (min_search && (fixedcount == 0)) ? 1.3
				        : (min_search ? 1.55 : 2.0);
				for (int b = 0; b <= nbrackets - 1; b++) {
					for (int l = 0; l <= 0; l++) {
						double location;
						try {
							location = seekExtremeValueUnidir(rmin, bracketers[b], locators[l],
									deltah, dtmp, locatorprec, 50);
						} catch (TooManyUniDimensionalIterationsException e) {
							location = e.getPartialResultDouble();
						}
						if ((rmin <= location) && (location < extq)) {
							extq = location;
						}
					}
				}
				if (extq > end) {
					extq = end;
				}
				// retry with a small probe if the last extreme is too close
				if ((Math.abs(lmin - rmin) / Math.abs(extq - rmin)) < 0.010) {
					double dprobe = locatorprec;
					for (double dtmpmax = 1.5; dtmpmax <= 1.6; dtmpmax += 0.1) {
						for (int b = 0; b <= nbrackets - 1; b++) {
							for (int l = 0; l <= 0; l++) {
								double location;
								try {
									location = seekExtremeValueUnidir(rmin, bracketers[b],
											locators[l], dprobe, dtmpmax, locatorprec, 500);
								} catch (TooManyUniDimensionalIterationsException e) {
									location = e.getPartialResultDouble();
								}
								if ((rmin <= location) && (location < extq)) {
									extq = location;
								}
							}
						}
					}
					if (((Math.abs(lmin - rmin) / Math.abs(extq - rmin)) < 0.010)
							&& (!min_search)) {
						min_search = true;
						delta = Math.sqrt(precision);
						fixedcount = 0;
					}
				}
				double linedeltamax = factorDeltaCoef * Math.abs(extq - rmin);
				if (extq == rmin) {
					lmin = extq;
					fixedcount = 0;
					delta = Math.sqrt(precision);
				} else if (min_search && delta < linedeltamax && extq < rmin + interval_delta) {
					// ---
					// step forward with a growing step
					// ---
					double pmin = qmin;
					qmin = rmin;
					int prev_func_dir = func_dir;
					if (delta >= interval_delta) {
						delta = interval_delta;
					}
					if (rmin < -1.0E14
							&& ((rmin + delta >= 0.0) || ((Math.abs(rmin) / Math
									.abs(rmin + delta)) > 1.0E14))) {
						rmin = rmin / 1.0E+10;
						deltacount = DeltaGrowthBase;
						fixedcount = 0;
						delta = initdelta;
						if (rmin + delta == rmin)
							delta = Math.abs(rmin) / 1.0E+14;
					} else {
						rmin = rmin + delta;
						fixedcount++;
						if (fixedcount % 15 == 0) {
							deltacount *= 3.0;
						}
						delta *= deltacount;
					}
					double qval = lval;
					try {
						lval = function.getValueAt(rmin);
					} catch (InvalidUniDimensionalFunctionException e) {
						throw e;
					} catch (Exception e) {
					}
					func_dir = getDirection(qval, lval);
					// the orientation has flipped: search the interval behind
					if (prev_func_dir == extremeType && func_dir == -extremeType) {
						double subval = Double.NaN;
						if (rmin - pmin > precision) {
							double sub;
							try {
								sub = globalExtreme(types, pmin, rmin, 3, precision, bracketers, locators, 25);
							} catch (TooManyUniDimensionalIterationsException e) {
								sub = e.getPartialResultDouble();
							}
							try {
								subval = function.getValueAt(sub);
							} catch (InvalidUniDimensionalFunctionException e) {
								throw e;
							} catch (Exception e) {
							}
							if (extremeType * (subval - bestval) < 0.0) {
								bestval = subval;
								best = sub;
							}
						}
					}
				} else if (extq < rmin + interval_delta) {
					// ---
					// line search towards the found extreme
					// ---
					min_search = false;
					double linestep;
					do {
						double bestNext = end;
						linestep = extq - rmin;
						if (linestep <= 0.0)
							break;
						deltah = linestep / 100.0;
						double pmin = qmin;
						qmin = rmin;
						double qval = lval;
						int prev_func_dir = func_dir;
						if (rmin < -1.0E14
								&& ((rmin + factorDeltaCoef * linestep >= 0.0) || ((Math
										.abs(rmin) / Math.abs(rmin
										+ factorDeltaCoef * linestep)) > 1.0E14))) {
							rmin = rmin / 1.0E+10;
							break;
						}
						rmin = rmin + factorDeltaCoef * linestep;
						try {
							lval = function.getValueAt(rmin);
						} catch (InvalidUniDimensionalFunctionException e) {
							throw e;
						} catch (Exception e) {
						}
						func_dir = getDirection(qval, lval);
						// the orientation has flipped: search the interval behind
						if (prev_func_dir == extremeType && func_dir == -extremeType) {
							double subval = Double.NaN;
							if (rmin - pmin > precision) {
								double sub;
								try {
									sub = globalExtreme(types, pmin, rmin, 3, precision, bracketers, locators, 25);
								} catch (TooManyUniDimensionalIterationsException e) {
									sub = e.getPartialResultDouble();
								}
								try {
									subval = function.getValueAt(sub);
								} catch (InvalidUniDimensionalFunctionException e) {
									throw e;
								} catch (Exception e) {
								}
								if (extremeType * (subval - bestval) < 0.0) {
									bestval = subval;
									best = sub;
								}
							}
						}
						for (int b = 0; b <= nbrackets - 1; b++) {
							for (int l = 0; l <= nlocators - 1; l++) {
								double location;
								try {
									location = seekExtremeValueUnidir(rmin, bracketers[b],
											locators[l], deltah, 2.0, locatorprec, 50);
								} catch (TooManyUniDimensionalIterationsException e) {
									location = e.getPartialResultDouble();
								}
								if ((rmin <= location) && (location < bestNext)) {
									bestNext = location;
								}
							}
						}
						if (bestNext == end)
							break;
						if (Math.abs(bestNext - extq) / Math.abs(linestep) < 1.5) {
							double nextval = Double.NaN;
							try {
								nextval = function.getValueAt(bestNext);
							} catch (InvalidUniDimensionalFunctionException e) {
								throw e;
							} catch (Exception e) {
							}
							extq = bestNext;
							if (extremeType * (nextval - bestval) < 0.0) {
								bestval = nextval;
								best = bestNext;
							}
						} else {
							double subval = Double.NaN;
							if (rmin - qmin > precision) {
								double sub;
								try {
									sub = globalExtreme(types, qmin, rmin, 3, precision, bracketers, locators, 25);
								} catch (TooManyUniDimensionalIterationsException e) {
									sub = e.getPartialResultDouble();
								}
								try {
									subval = function.getValueAt(sub);
								} catch (InvalidUniDimensionalFunctionException e) {
									throw e;
								} catch (Exception e) {
								}
								if (extremeType * (subval - bestval) < 0.0) {
									bestval = subval;
									best = sub;
								}
							}
						}
					} while (linestep > precision);
					lmin = extq;
					fixedcount = 0;
					delta = Math.sqrt(precision);
					if (deltah < precision / 2.0) {
						deltah = precision / 2.0;
					}
				} else {
					// ---
					// no extreme within the next subinterval: skip it
					// ---
					delta = Math.sqrt(precision);
					qmin = rmin;
					if (rmin < -1.0E14
							&& ((rmin + interval_delta >= 0.0) || ((Math.abs(rmin) / Math
									.abs(rmin + interval_delta)) > 1.0E14))) {
						rmin = rmin / 1.0E+10;
					} else {
						rmin = rmin + interval_delta;
					}
					fixedcount = 0;
					lmin = extq;
				}
				// ---
				// compare the extremes found near the current point with the
				// best one so far
				// ---
				double sum = 0.0;
				double farthest = rmin;
				int count = 0;
				for (int b = 0; b <= nbrackets - 1; b++) {
					for (int l = 0; l <= nlocators - 1; l++) {
						double location;
						try {
							location = seekExtremeValueUnidir(rmin, bracketers[b], locators[l],
									deltah, 2.0, locatorprec, 50);
						} catch (TooManyUniDimensionalIterationsException e) {
							location = e.getPartialResultDouble();
						}
						if (rmin <= location) {
							sum += location;
							count++;
							if (Math.abs(location - rmin) < Math.sqrt(precision)) {
								if (location > farthest) {
									farthest = location;
								}
								double locval = Double.NaN;
								try {
									locval = function.getValueAt(location);
								} catch (InvalidUniDimensionalFunctionException e) {
									throw e;
								} catch (Exception e) {
								}
								if (extremeType * (locval - bestval) < 0.0) {
									bestval = locval;
									best = location;
								}
							}
						}
					}
				}
				double average;
				if (count != 0) {
					average = sum / count;
				} else {
					average = Double.NEGATIVE_INFINITY;
				}
				if (Math.abs(average - rmin) < Math.sqrt(precision)) {
					double avgval = Double.NaN;
					try {
						avgval = function.getValueAt(average);
					} catch (InvalidUniDimensionalFunctionException e) {
						throw e;
					} catch (Exception e) {
					}
					if (extremeType * (avgval - bestval) < 0.0) {
						bestval = avgval;
						best = average;
					}
				}
				double curval = Double.NaN;
				try {
					curval = function.getValueAt(rmin);
				} catch (InvalidUniDimensionalFunctionException e) {
					throw e;
				} catch (Exception e) {
				}
				if (extremeType * (curval - bestval) < 0.0) {
					bestval = curval;
					best = rmin;
				}
				if (rmin == INF) {
					return rmin;
				}
				// shift 'precision' units to the right
				double next = rmin + precision;
				qmin = rmin;
				double qval = lval;
				if (next == rmin) {
					rmin += Math.abs(rmin) / 1.0E+14;
				} else {
					rmin = next;
				}
				try {
					lval = function.getValueAt(rmin);
				} catch (InvalidUniDimensionalFunctionException e) {
					throw e;
				} catch (Exception e) {
				}
				func_dir = getDirection(qval, lval);
			}
			if (i > niter) {
				throw new TooManyUniDimensionalIterationsException(best);
			}
			// check the right end of the interval
			try {
				if (extremeType * (function.getValueAt(end) - bestval) < 0.0) {
					best = end;
				}
			} catch (InvalidUniDimensionalFunctionException e) {
				throw e; // very bad 8-)
			} catch (Exception e) {
			}
			return best;
		}

		/**
		 * Calculates the location of the global extreme of the given type on
		 * the given interval, also using the first derivative, with
		 * <CODE>AccelBracketing</CODE>, <CODE>ParabolicBracketing</CODE> and
		 * <CODE>AccelDerivBracketing</CODE> bracketers and
		 * <CODE>LinearLocate</CODE>, <CODE>BrentLocate</CODE>,
		 * <CODE>CubicDerivLocate</CODE> and <CODE>BrentDerivLocate</CODE>
		 * locators.
		 */
		public double globalExtremeDeriv(ExtremumTypes types, double start,
		        double end, int subintervals, double precision,
		        int niter) throws InvalidUniDimensionalFunctionException,
		        TooManyUniDimensionalIterationsException,
		        UniDimensionalException {
			return globalExtremeDeriv(types, start, end,
			        subintervals, precision,
			        new BracketingAlgorithm[] { new AccelBracketing(),
			                new ParabolicBracketing(),
			                new AccelDerivBracketing() },
			        new LocateAlgorithm[] { new LinearLocate(),
			                new BrentLocate(), new CubicDerivLocate(),
			                new BrentDerivLocate() }, niter);
		}

		/**
		 * Calculates the location of the global extreme of the given type on
		 * the given interval, also using the first derivative. The function
		 * must be a <CODE>Derivative</CODE>. The interval is walked from left
		 * to right with steps of at most one subinterval; every local extreme
		 * found on the way is compared with the best one so far, and intervals
		 * where the orientation of the function or the sign of the derivative
		 * flips are searched recursively. The right end of the interval is
		 * checked last.
		 */
		public double globalExtremeDeriv(ExtremumTypes types, double start,
		        double end, int subintervals, double precision,
		        BracketingAlgorithm[] bracketers, LocateAlgorithm[] locators, int niter)
		        throws InvalidUniDimensionalFunctionException,
		        TooManyUniDimensionalIterationsException,
		        UniDimensionalException {
			int nbrackets = 0;
			int nlocators = 0;
			// type of the extreme searched for
			int extremeType = types.value();
			if (bracketers != null)
				nbrackets = bracketers.length;
			if (locators != null)
				nlocators = locators.length;
			Derivative derivative;
			try {
				derivative = (Derivative) function;
			} catch (ClassCastException e) {
				throw new UniDimensionalException("The algorithm is incompatible with the supplied function type.");
			}
			try {
				// best value and its location found so far
				double bestval = derivative.getValueAt(start);
				double best = start;
				// the subinterval's size
				double interval_delta = (end - start) / subintervals;
				// current and previous point
				double rmin = best;
				double qmin = rmin;
				// function value and derivative at the current point
				double lval = derivative.getValueAt(rmin);
				double laux = derivative.getDerivativeAt(rmin);
				double locatorprec = precision;
				// last local extreme point
				double lmin = rmin;
				// current step size
				double delta = Math.sqrt(precision);
				double initdelta = Math.sqrt(precision);
				final double DeltaGrowthBase = 3.0;
				int fixedcount = 0;
				int func_dir = 0;
				int diff_dir = -1000;
				boolean min_search = true;
				double deltacount = 3.0;
				final double factorDeltaCoef = 0.8;
				int i;
				for (i = 1; i <= niter && rmin < end; i++) {
					double deltah = Math.sqrt(precision);
					double extq = INF;
					double dtmp = (min_search && (fixedcount == 0)) ? 1.3
					        : (min_search ? 1.55 : 2.0);
					for (int b = 0; b <= nbrackets - 1; b++) {
						for (int l = 0; l <= 0; l++) {
							double location;
							try {
								location = seekExtremeValueUnidir(rmin, bracketers[b], locators[l],
										deltah, dtmp, locatorprec, 50);
							} catch (TooManyUniDimensionalIterationsException e) {
								location = e.getPartialResultDouble();
							}
							if ((rmin <= location) && (location < extq)) {
								extq = location;
							}
						}
					}
					if (extq > end) {
						extq = end;
					}
					// retry with a small probe if the last extreme is too close
					if ((Math.abs(lmin - rmin) / Math.abs(extq - rmin)) < 0.010) {
						double dprobe = locatorprec;
						for (double dtmpmax = 1.5; dtmpmax <= 1.6; dtmpmax += 0.1) {
							for (int b = 0; b <= nbrackets - 1; b++) {
								for (int l = 0; l <= 0; l++) {
									double location;
									try {
										location = seekExtremeValueUnidir(rmin, bracketers[b],
												locators[l], dprobe, dtmpmax, locatorprec, 500);
									} catch (TooManyUniDimensionalIterationsException e) {
										location = e.getPartialResultDouble();
									}
									if ((rmin <= location) && (location < extq)) {
										extq = location;
									}
								}
							}
						}
						if (((Math.abs(lmin - rmin) / Math.abs(extq - rmin)) < 0.010)
								&& (!min_search)) {
							min_search = true;
							delta = Math.sqrt(precision);
							fixedcount = 0;
						}
					}
					double linedeltamax = factorDeltaCoef * Math.abs(extq - rmin);
					if (extq == rmin) {
						lmin = extq;
						fixedcount = 0;
						delta = Math.sqrt(precision);
					} else if (min_search && delta < linedeltamax && extq < rmin + interval_delta) {
						// ---
						// step forward with a growing step
						// ---
						double pmin = qmin;
						qmin = rmin;
						int prev_func_dir = func_dir;
						int prev_diff_dir = diff_dir;
						if (delta >= interval_delta) {
							delta = interval_delta;
						}
						double nextdelta;
						if (rmin < -1.0E14
								&& ((rmin + delta >= 0.0) || ((Math.abs(rmin) / Math
										.abs(rmin + delta)) > 1.0E14))) {
							rmin = rmin / 1.0E+10;
							deltacount = DeltaGrowthBase;
							fixedcount = 0;
							nextdelta = initdelta;
							if (rmin + nextdelta == rmin) {
								nextdelta = Math.abs(rmin) / 1.0E+14;
							}
						} else {
							rmin = rmin + delta;
							fixedcount++;
							if (fixedcount % 15 == 0) {
								deltacount *= 3.0;
							}
							nextdelta = delta * deltacount;
						}
						double qval = lval;
						lval = derivative.getValueAt(rmin);
						laux = derivative.getDerivativeAt(rmin);
						func_dir = getDirection(qval, lval);
						diff_dir = getDirectionByDifferential(laux);
						delta = nextdelta;
						// the derivative or the orientation has flipped: search
						// the interval behind
						boolean flipped = false;
						double from = 0.0;
						if (prev_diff_dir == extremeType && diff_dir == -prev_diff_dir) {
							flipped = true;
							from = qmin;
						} else if (prev_func_dir == extremeType && func_dir == -prev_func_dir) {
							flipped = true;
							from = pmin;
						}
						if (flipped && rmin - from > precision) {
							double sub;
							try {
								sub = globalExtremeDeriv(types, from, rmin, 3, precision, bracketers, locators,
										25);
							} catch (TooManyUniDimensionalIterationsException e) {
								sub = e.getPartialResultDouble();
							}
							double subval = derivative.getValueAt(sub);
							if (extremeType * (subval - bestval) < 0.0) {
								bestval = subval;
								best = sub;
							}
						}
					} else if (extq < rmin + interval_delta) {
						// ---
						// line search towards the found extreme
						// ---
						min_search = false;
						double linestep;
						do {
							double bestNext = end;
							linestep = extq - rmin;
							if (linestep <= 0.0)
								break;
							deltah = linestep / 100.0;
							double pmin = qmin;
							qmin = rmin;
							double qval = lval;
							int prev_func_dir = func_dir;
							int prev_diff_dir = diff_dir;
							if (rmin < -1.0E14
									&& ((rmin + factorDeltaCoef * linestep >= 0.0) || ((Math
											.abs(rmin) / Math.abs(rmin
											+ factorDeltaCoef * linestep)) > 1.0E14))) {
								rmin = rmin / 1.0E+10;
								break;
							}
							rmin = rmin + factorDeltaCoef * linestep;
							lval = derivative.getValueAt(rmin);
							laux = derivative.getDerivativeAt(rmin);
							func_dir = getDirection(qval, lval);
							diff_dir = getDirectionByDifferential(laux);
							// the derivative or the orientation has flipped:
							// search the interval behind
							boolean flipped = false;
							if (prev_diff_dir == extremeType && diff_dir == -prev_diff_dir) {
								flipped = true;
							} else if (prev_func_dir == extremeType && func_dir == -prev_func_dir) {
								flipped = true;
							}
							if (flipped && rmin - pmin > precision) {
								double sub;
								try {
									sub = globalExtremeDeriv(types, pmin, rmin, 3, precision, bracketers,
											locators, 25);
								} catch (TooManyUniDimensionalIterationsException e) {
									sub = e.getPartialResultDouble();
								}
								double subval = derivative.getValueAt(sub);
								if (extremeType * (subval - bestval) < 0.0) {
									bestval = subval;
									best = sub;
								}
							}
							for (int b = 0; b <= nbrackets - 1; b++) {
								for (int l = 0; l <= nlocators - 1; l++) {
									double location;
									try {
										location = seekExtremeValueUnidir(rmin, bracketers[b],
												locators[l], deltah, 2.0, locatorprec, 50);
									} catch (TooManyUniDimensionalIterationsException e) {
										location = e.getPartialResultDouble();
									}
									if ((rmin <= location) && (location < bestNext)) {
										bestNext = location;
									}
								}
							}
							if (bestNext == end)
								break;
							if (Math.abs(bestNext - extq) / Math.abs(linestep) < 1.5) {
								double nextval = derivative.getValueAt(bestNext);
								extq = bestNext;
								if (extremeType * (nextval - bestval) < 0.0) {
									bestval = nextval;
									best = bestNext;
								}
							} else if (rmin - qmin > precision) {
								double sub;
								try {
									sub = globalExtremeDeriv(types, qmin, rmin, 3, precision, bracketers,
											locators, 25);
								} catch (TooManyUniDimensionalIterationsException e) {
									sub = e.getPartialResultDouble();
								}
								double subval = derivative.getValueAt(sub);
								if (extremeType * (subval - bestval) < 0.0) {
									bestval = subval;
									best = sub;
								}
							}
						} while (linestep > precision);
						lmin = extq;
						fixedcount = 0;
						delta = Math.sqrt(precision);
						if (deltah < precision / 2.0) {
							deltah = precision / 2.0;
						}
					} else {
						// ---
						// no extreme within the next subinterval: skip it
						// ---
						delta = Math.sqrt(precision);
						qmin = rmin;
						if (rmin < -1.0E14
								&& ((rmin + interval_delta >= 0.0) || ((Math.abs(rmin) / Math
										.abs(rmin + interval_delta)) > 1.0E14))) {
							rmin = rmin / 1.0E+10;
						} else {
							rmin = rmin + interval_delta;
						}
						fixedcount = 0;
						lmin = extq;
					}
					// ---
					// compare the extremes found near the current point with
					// the best one so far
					// ---
					double sum = 0.0;
					double farthest = rmin;
					int count = 0;
					for (int b = 0; b <= nbrackets - 1; b++) {
						for (int l = 0; l <= nlocators - 1; l++) {
							double location;
							try {
								location = seekExtremeValueUnidir(rmin, bracketers[b], locators[l],
										deltah, 2.0, locatorprec, 50);
							} catch (TooManyUniDimensionalIterationsException e) {
								location = e.getPartialResultDouble();
							}
							if (rmin <= location) {
								sum += location;
								count++;
								if (Math.abs(location - rmin) < Math.sqrt(precision)) {
									if (location > farthest) {
										farthest = location;
									}
									double locval = derivative.getValueAt(location);
									if (extremeType * (locval - bestval) < 0.0) {
										bestval = locval;
										best = location;
									}
								}
							}
						}
					}
					double average;
					if (count != 0) {
						average = sum / count;
					} else {
						average = Double.NEGATIVE_INFINITY;
					}
					if (Math.abs(average - rmin) < Math.sqrt(precision)) {
						double avgval = derivative.getValueAt(average);
						if (extremeType * (avgval - bestval) < 0.0) {
							bestval = avgval;
							best = average;
						}
					}
					double curval = derivative.getValueAt(rmin);
					if (extremeType * (curval - bestval) < 0.0) {
						bestval = curval;
						best = rmin;
					}
					if (rmin == INF) {
						return rmin;
					}
					// shift 'precision' units to the right
					double next = rmin + precision;
					qmin = rmin;
					double qval = lval;
					if (next == rmin) {
						rmin += Math.abs(rmin) / 1.0E+14;
					} else {
						rmin = next;
					}
					lval = derivative.getValueAt(rmin);
					laux = derivative.getDerivativeAt(rmin);
					func_dir = getDirection(qval, lval);
					diff_dir = getDirectionByDifferential(laux);
				}
				if (i > niter) {
					throw new TooManyUniDimensionalIterationsException(best);
				}
				// check the right end of the interval
				if (extremeType * (derivative.getValueAt(end) - bestval) < 0.0) {
					best = end;
				}
				return best;
			} catch (InvalidUniDimensionalFunctionException e) {
				throw e; // very bad 8-)
			} catch (TooManyUniDimensionalIterationsException e) {
				throw e;
			} catch (Exception e) {
				throw new UniDimensionalException("Exception caught: " + e.toString());
			}
		}
		
		/**
         * Returns +1.0 for <CODE>ExtremumTypes.MINIMUM</CODE> and -1.0 for
         * any other type.
         * 
         * @param types
         *            a kind  of extreme: <CODE>ExtremumTypes.MINIMUM</CODE> or
         *            <CODE>ExtremumTypes.MAXIMUM</CODE>.
         * @return +1.0 or -1.0
         */
        private double getExtremumTypeSelector(ExtremumTypes types) {
            return ((types == ExtremumTypes.MINIMUM) ? +1.0 : -1.0);
        }

	}

	private static int creditsLeft = 1200;
	private void payUp() throws UniDimensionalSolverDemoException {
		if (creditsLeft == 0)
			throw new UniDimensionalSolverDemoException("The demo version of the `UniDimensionalSolver' class became unavailable after "
			        + 1200
			        + " method invocations. If you wish to pick up where you left off please restart this Virtual Machine instance.");
		creditsLeft--;
	}
}
