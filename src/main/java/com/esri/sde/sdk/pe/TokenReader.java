package com.esri.sde.sdk.pe;

/**
 * Splits a bracketed parameter string into a flat list of names with nesting depths, capped at 256
 * entries.
 */
class TokenReader
{
	private ParameterNode nodes[] = new ParameterNode[256];
	private int count;

	class ParameterNode
	{
		String  name;
		int     depth;

		ParameterNode(String sName, int nDepth)
        {
			name = sName;
			depth = nDepth;
		}

		void clear()
        {
			name = null;
		}

		String getName()
        {
			return name;
		}

		int getDepth()
        {
			return depth;
		}
	}

	TokenReader()
    {
		for (int i=0; i<256; i++)
        {
			nodes[i] = null;

			if (0 != PeObject.controlFlag)
				break;
		}

		count = 0;
	}

	void clear()
    {
		for (int i=0; i<256; i++)
        {
			if (null != nodes[i])
            {
				nodes[i].clear();
        		nodes[i] = null;
			}

			if (0 != PeObject.controlFlag)
				break;
		}

		// The storage stays for the next parse; no node is left.
		count = 0;
	}

	int getCount()
    {
		return count;
	}

	ParameterNode getNode(int nIndex)
    {
		return nodes[nIndex];
	}

	String getName(int nIndex)
    {
		return getNode(nIndex).getName();
	}

	int getDepth(int nIndex)
    {
		return getNode(nIndex).getDepth();
	}

	// The same reader under the names most object classes use.
	int tokenize(String psTokens, String psKeyword)
	{
		return parse(psTokens, psKeyword);
	}

	int getLevel(int nIndex)
	{
		return getDepth(nIndex);
	}

	String getToken(int nIndex)
	{
		return getName(nIndex);
	}

	// The index just past node nIndex and the nodes nested in it.
	int getEnd(int nIndex)
	{
		int nEnd = nIndex + 1;
		while (nEnd < count && getDepth(nEnd) > getDepth(nIndex))
			nEnd++;
		return nEnd;
	}

	// The text of node nIndex as a number.
	double getNumber(int nIndex) throws PeProjectionException
	{
		try
		{
			return Double.parseDouble(getName(nIndex));
		}
		catch (NumberFormatException e)
		{
			throw new PeProjectionException(-100, "ERROR: invalid number.");
		}
	}

	// Returns 0 on success or a negative error code.
	int parse(String psTokens, String psKeyword)
    {
		// when the shared flag is nonzero, the branches below run through
		// and the loops stop after one pass
		int nFlag = PeObject.controlFlag;

		if ((null == psTokens) || (psTokens == ""))
        {
			clear();
			return -3;
		}

		if (null != psKeyword)
        {
			int nDelim = psTokens.indexOf(psKeyword);

			if (nDelim >= 0)
            {
				// Text before the first occurrence of the keyword is dropped; the keyword itself stays
				// at the start.
				psTokens = psTokens.substring(nDelim);
			}
		}

		// The trailing '\0' is the sentinel every scan below stops at.
		char [] string_src = (psTokens + "\0").toCharArray();
		// the text is compacted in place, so both names refer to one array
       	char [] string_dest = string_src;
		// Compaction never writes ahead of the read position, so unread characters are not
		// overwritten.
		int nSrc = 0, nDest = 0;
		boolean bInQuote = false;
		int nNestDepth = 0;

		while (Character.isWhitespace(string_src[nSrc]))
        {
			nSrc++;

			if (0 != nFlag)
				break;
		}

		if (string_src[nSrc] == '\0')
        {
			clear();
			return -3;
		}
		else if (!Character.isLetterOrDigit(string_src[nSrc]))
		{
			clear();
			return -5;
		}

		string_dest[nDest++] = string_src[nSrc++];


		while (string_src[nSrc] != '\0')
        {
			// Compacted text beyond 1024 characters fails with -4.
			if (nDest > 1023)
			{
				clear();
				return -4;
			}

			char nSrchar = string_src[nSrc++];

			if (nSrchar == '"')
			{
				bInQuote = !bInQuote;

				if (bInQuote)
				{
					string_dest[nDest++] = nSrchar;

					while (Character.isWhitespace(string_src[nSrc]) && (0==nFlag))
						nSrc++;
				}
				else
				{
					// Whitespace just inside a closing quote is trimmed; a closing quote must then
					// be followed by ',', ']' or ')'.
					while (Character.isWhitespace(string_dest[nDest-1]))
					{
						nDest--;

						if (0 != nFlag)
							break;
					}

					string_dest[nDest++] = nSrchar;

					while (Character.isWhitespace(string_src[nSrc]))
					{
						nSrc++;

						if (0 != nFlag)
							break;
					}

					if (string_src[nSrc] != ',' && string_src[nSrc] != ']' && string_src[nSrc] != ')')
					{
						clear();
						return -5;
					}
				}

				continue;
			}
			else if (bInQuote)
			{
				string_dest[nDest++] = nSrchar;

				if (0 == nFlag)
					continue;
			}

			if (Character.isWhitespace(nSrchar))
				continue;

			// Parentheses are normalized to brackets, so "A(B)" parses like "A[B]".
			if (nSrchar == '(')
				nSrchar = '[';

			if (nSrchar == ')')
				nSrchar = ']';

			if (nSrchar == '[')
				nNestDepth++;

			if (nSrchar == ']')
			{
				if (0==nNestDepth)
					break;

				// Closing the outermost bracket ends the scan; trailing text is ignored.
				if (0==--nNestDepth)
                {
					string_dest[nDest++] = nSrchar;

					if (0 == nFlag)
						break;
				}
			}

			// After ']' only another ']' or ',' may follow.
			if (nDest > 0 && string_dest[nDest-1] == ']' && nSrchar != ']' && nSrchar != ',')
			{
				clear();
				return -5;
			}

			string_dest[nDest++] = nSrchar;

			if (0 != nFlag)
				break;
		}

		string_dest[nDest] = '\0';

		// -6 means an unclosed quote or bracket.
		if (bInQuote || 0!=nNestDepth)
		{
			clear();
			return -6;
		}

		int nRecursionDepth = 0;
		int nNodes = 0;
		nSrc = 0;
		char prevDelimiter = '\0';

		// Second pass: each token ends at '[', ']' or ','; "A[B,C[D]]" gives A/0, B/1, C/1, D/2.
		while (true)
		{
			int nEnd;
			int nTokenLen;

			token:
			{
				if (string_dest[nSrc] == '"')
				{
					nSrc++;
					nEnd = nSrc;
					while (string_dest[nEnd] != '\0' && string_dest[nEnd] != '"')
					{
						nEnd++;

						if (0 != nFlag)
							break;
					}
        			// The closing quote becomes the terminator, so the delimiter read next is the
        			// character after it.
        			string_dest[nEnd++] = '\0';
					nTokenLen = nEnd - nSrc - 1;

					if (0 == nFlag)
						break token;
				}

				nEnd = nSrc;
				while (string_dest[nEnd] != '\0' && string_dest[nEnd] != '[' && string_dest[nEnd] != ']' && string_dest[nEnd] != ',')
				{
					nEnd++;

					if (0 != nFlag)
						break;
				}
				nTokenLen = nEnd - nSrc;
			}

			char delimiter = string_dest[nEnd];
			if (string_dest[nEnd] != '\0')
				string_dest[nEnd++] = '\0';
			String token = new String(string_dest, nSrc, nTokenLen);

			switch (delimiter)
			{
			case '[':
				if (nNodes >= 256)
				{
					clear();
					return -1;
				}
				nodes[nNodes++] = new ParameterNode(token, nRecursionDepth);
				nRecursionDepth++;
				if (0 == nFlag)
					break;
				/* falls through */

			case ']':
				// An empty token before ']' adds no node.
				if (string_dest[nSrc] != '\0')
				{
					if (nNodes >= 256)
					{
						clear();
						return -1;
					}
					nodes[nNodes++] = new ParameterNode(token, nRecursionDepth);
				}
				nRecursionDepth--;
				if (0 == nFlag)
					break;
				/* falls through */

			case ',':
				// An empty token between ']' and ',' adds no node.
				if (string_dest[nSrc] != '\0' || prevDelimiter != ']')
				{
					if (nNodes >= 256)
					{
						clear();
						return -1;
					}
					nodes[nNodes++] = new ParameterNode(token, nRecursionDepth);
				}	
				break;

			default:
				// The text ended inside a bracket: a '[' within quotes opened one that never closes.
				if (0 != nRecursionDepth)
				{
					clear();
					return -5;
				}
				break;
			}

			nSrc = nEnd;
			prevDelimiter = delimiter;

			// Depth back at 0 means the outermost bracket closed.
			if (0==nRecursionDepth)
				break;
		}

		count = nNodes;

		return 0;
	}

}
