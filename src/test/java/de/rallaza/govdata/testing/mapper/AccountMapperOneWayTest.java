/*
 * Runs the bean mapper test base on AccountMapper with bidirectional tests turned off, reusing
 * AccountMapperTest's beans so that both modes see the same values.
 */
package de.rallaza.govdata.testing.mapper;

import de.rallaza.govdata.common.mapper.BeanMapper;
import de.rallaza.govdata.testing.mapper.AccountMapper.Account;
import de.rallaza.govdata.testing.mapper.AccountMapper.AccountDto;

/**
 * One-directional mode: only A to B is mapped, into a new and into an existing bean, so a mapper without a
 * reverse mapping passes.
 */
public class AccountMapperOneWayTest extends AbstractBeanMapperTest<Account, AccountDto>
{
  /**
   * This instance serves only as a bean factory. Its create methods build new beans and keep no
   * state.
   */
  private final AccountMapperTest beans = new AccountMapperTest();

  @Override
  protected BeanMapper<Account, AccountDto> createMapper()
  {
    // Both reverse methods throw, so any reverse call would fail the test. Passing shows that
    // returning false below keeps reverse mapping unused.
    return new AccountMapper()
    {
      @Override
      public Account mapReverse(AccountDto source)
      {
        throw new UnsupportedOperationException();
      }

      @Override
      public void mapReverse(AccountDto source, Account target)
      {
        throw new UnsupportedOperationException();
      }
    };
  }

  @Override
  protected Account createATestBean()
  {
    return beans.createATestBean();
  }

  @Override
  protected AccountDto createBTestBean()
  {
    return beans.createBTestBean();
  }

  @Override
  protected boolean useBiDirectionalMappingTests()
  {
    return false;
  }

  @Override
  protected boolean beanMapperOnlyMapsFieldsExistingInBothBeans()
  {
    return true;
  }
}
